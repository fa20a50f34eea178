/*
 * Stores each delivered public IP, or error text, into SystemInfoManager's shared field.
 */
package io.ralvotro.android.sdk.systeminfo;

final class PublicIpUpdater implements SystemInfoManager.PublicIpCallback {

    @Override
    public final void onPublicIpReceived(String publicIp) {
        SystemInfoManager.publicIp = publicIp;
    }
}
