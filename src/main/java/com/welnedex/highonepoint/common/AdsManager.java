/*
 * Shows the first banner from the shared DataContext.bannerVoList in a supplied ImageView and
 * makes a tap open that banner's link. All the work happens in the constructor. It reads imgUrl
 * and linkUrl from the first JSON entry, rewrites "http:" to "https:" in the image address, and
 * asks Glide for a bitmap. The view is made visible, filled and given a click handler only once
 * Glide delivers the bitmap. So a missing list, an empty list, a missing key or a failed load
 * leaves the view as the caller set it up.
 */
package com.welnedex.highonepoint.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.data.DataContext;

import org.json.JSONException;
import org.json.JSONObject;

    public class AdsManager {
        /**
         * Holds the link opened on tap. It starts empty and is replaced by the first entry's
         * linkUrl, and the click handler reads it at tap time.
         */
        private String mLinkUrl = "";

        public AdsManager(Context context, ImageView container) {

            try {
                CSLog.i("TAG", "DataContext.bannerVoList : " + DataContext.bannerVoList + " , ");

                // A null or empty list means no banner: nothing is loaded and the view is not
                // touched.
                if(DataContext.bannerVoList != null){
                    if(DataContext.bannerVoList.length() > 0){
                        JSONObject jsonParam = (JSONObject) (DataContext.bannerVoList.get(0));
                        // getString throws JSONException when imgUrl or linkUrl is absent, and the
                        // empty catch below then ends construction with no banner shown.
                        String imageUrl = jsonParam.getString("imgUrl");
                        imageUrl = imageUrl.replace("http:", "https:");

                        mLinkUrl = jsonParam.getString("linkUrl");
                        Glide.with(context)
                                .load(imageUrl).asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        container.setVisibility(View.VISIBLE);
                                        container.setImageBitmap(resource);
                                        container.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A null or empty link makes the tap do nothing.
                                                // Otherwise the link is upgraded to https the same
                                                // way and handed to whatever app handles
                                                // ACTION_VIEW.
                                                if(mLinkUrl != null && !mLinkUrl.equals("")){
                                                    mLinkUrl = mLinkUrl.replace("http:", "https:");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(mLinkUrl));
                                                    context.startActivity(intent);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                    }
                                });
                    }
                }

            } catch (JSONException e) {
            }
        }

        private void onClickLink(ImageView container, Context context, String link) {
            container.setBackgroundResource(R.drawable.ad2);
            String url = link;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            });
        }
    }
