package com.norsania.mi.appview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norsania.mi.appview";
  public static final String BUILD_TYPE = "release";
  public static final String PRODUCT_NAME = "norsania.mi.ocr-Android-SDK";
  public static final String PRODUCT_VERSION = "Customer version";
  public static final String BUILD_TIME = "08/05/2025 06:50:41 +0900";
}
