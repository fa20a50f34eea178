/*
 * Shows one notice page out of a list of notices held as JSON strings. create packs the list and a
 * page index into the fragment's arguments, onCreate reads them back, and onCreateView parses the
 * entry at that index into a title, a body and an optional image. The body gets the link added as
 * its own paragraph when one is present. The image is fetched asynchronously with Glide. Because
 * the state lives in the arguments Bundle, it comes back with the fragment when the framework
 * recreates it.
 */
package com.welnedex.highonepoint;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnedex.highonepoint.common.CSLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticePageFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private int mPageNumber;
    private ArrayList<String> mArrNotice;

    /**
     * The whole list is passed rather than one entry, so every page carries every notice and picks
     * its own by index. pageNumber must be a valid index into arrNotice, or the get in
     * onCreateView throws.
     */
    public static NoticePageFragment create(ArrayList<String> arrNotice, int pageNumber) {
        NoticePageFragment fragment = new NoticePageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("arrNotice", arrNotice);
        args.putInt("position", pageNumber);
        fragment.setArguments(args);
        CSLog.i("NoticePageFragement", "" + pageNumber);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArrNotice = getArguments().getStringArrayList("arrNotice");
        mPageNumber = getArguments().getInt("position");
        CSLog.i(TAG, "mPageNumber:  " + mPageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 뷰 inflate
        ViewGroup rootView = (ViewGroup)inflater
                .inflate(R.layout.fragment_notice_page, container,false);

        try {
            // A JSON null in any field read below comes back from getString as the text "null",
            // which is why the checks compare against that word. A missing key throws
            // JSONException and skips the rest, leaving the inflated layout partly filled.
            JSONObject jsonObject = new JSONObject(mArrNotice.get(mPageNumber));
            CSLog.i(TAG, "jsonObject :: " +jsonObject);

            TextView noticeTitle_tv = (TextView) rootView.findViewById(R.id.notice_title_textview);
            noticeTitle_tv.setText(jsonObject.getString("title"));

            TextView noticeBody_tv = (TextView) rootView.findViewById(R.id.notice_body_textview);
            final ImageView imgDetail = (ImageView) rootView.findViewById(R.id.img_detail_pop);
            final String linkUrl = jsonObject.getString("linkUrl");
            final String content = jsonObject.getString("content");

            if(linkUrl.equals("null"))
                noticeBody_tv.setText(content);
            else
                noticeBody_tv.setText(content + "\n\n" + linkUrl);


            final String imgUrl = jsonObject.getString("imgUrl")  ;
            if(imgUrl.equals("null")) {
                imgDetail.setVisibility(View.GONE);
            } else {
                String maybeHttpsImgUrl = imgUrl;

                // 이미지 URL 을 https 로 변환
                if (maybeHttpsImgUrl != null) {
                    maybeHttpsImgUrl = maybeHttpsImgUrl.replace("http:", "https:");
                }

                final String finalMaybeHttpsImgUrl = maybeHttpsImgUrl;

                // The image view keeps its layout default until one of these callbacks runs: a
                // loaded bitmap makes it visible, and a failed load hides it.
                Glide.with(getContext())
                    .load(finalMaybeHttpsImgUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imgDetail.setVisibility(View.VISIBLE);
                            imgDetail.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            imgDetail.setVisibility(View.GONE);
                        }
                    });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
