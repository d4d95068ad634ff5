/*
 * Pager adapter that turns a list of short-video entries into full-page item views and reuses
 * destroyed views through a pool. When a page is created, it registers a preload task for the
 * entry's first video URL and binds thumbnail, avatar, text, counts, time and the follow and like
 * controls. When the page is destroyed, that preload task is removed. Follow, share, comment and
 * login actions go back to the hosting TikTok2Activity. Like toggles post to the server, then
 * update the entry's count and notify the activity on success, or flip the heart back on failure.
 */
package com.quavator.chuanmeinews.tiktok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quavator.chuanmeinews.R;
import com.quavator.chuanmeinews.tiktok.bean.ShortVideo;
import com.quavator.chuanmeinews.tiktok.bean.UserInfo;
import com.quavator.chuanmeinews.tiktok.cache.PreloadManager;
import com.quavator.chuanmeinews.tiktok.heart.DYLikeView;
import com.quavator.chuanmeinews.tiktok.heart.OnLikeListener;
import com.quavator.chuanmeinews.util.NetworkUtil;
import com.quavator.chuanmeinews.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tiktok2Adapter extends PagerAdapter {
    /**
     * Detached item views waiting for reuse; instantiateItem takes the first one, and destroyItem
     * appends to the end.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Held by reference, so getCount follows the list's current size, and a null list counts as 0
     * pages.
     */
    private List<ShortVideo.DataBean> mVideoBeans;
    /**
     * Supplies userInfo, followMap and the action callbacks, and instantiateItem dereferences it,
     * so it must be non-null.
     */
    public TikTok2Activity tikTok2Activity = null;

    public Tiktok2Adapter(List<ShortVideo.DataBean> videoBeans, TikTok2Activity tikTok2Activity) {
        this.mVideoBeans = videoBeans;
        this.tikTok2Activity = tikTok2Activity;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the item view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        ShortVideo.DataBean videoBean = mVideoBeans.get(position);
        try {
            // Strips backslashes, square brackets and quotes, then splits on commas. For example,
            // ["a.mp4","b.jpg"] becomes [a.mp4, b.jpg], where index 0 is the video URL and index 1
            // the thumbnail. A null field or other exception is only logged, and the view is still
            // pooled.
            String[] split = videoBean.getBlog_info_videos().replaceAll("\\\\", "").replace("[", "").replace("]", "").replaceAll("\\\"", "").split(",");
            PreloadManager.getInstance(container.getContext()).removePreloadTask(split[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPool.add(view);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // A pooled view already carries its ViewHolder as its tag (set in the ViewHolder
        // constructor), so only a freshly inflated view needs a new holder.
        View itemView = mViewPool.size() > 0 ? mViewPool.get(0) : null;
        if (itemView != null) {
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            // Inflated without attaching, because the view is added to the container explicitly
            // just before returning.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        ShortVideo.DataBean videoBean = mVideoBeans.get(position);
        try {
            String[] split = videoBean.getBlog_info_videos().replaceAll("\\\\", "").replace("[", "").replace("]", "").replaceAll("\\\"", "").split(",");
            // The preload task is registered before the thumbnail is loaded, so it stays
            // registered even if the string has no second part.
            PreloadManager.getInstance(context).addPreloadTask(split[0], position);
            Glide.with(context).load(split[1]).into(viewHolder.mThumb);
        } catch (Exception e) {
            e.printStackTrace();
            // When the URL string has no second part or fails to parse, clearing the image keeps a
            // recycled view from showing the previous video's thumbnail.
            Glide.with(context).clear(viewHolder.mThumb);
        }
        // The avatar URL is a fixed host plus the user's imgurl. With no user the model is null,
        // and the app icon drawable is shown instead.
        String url = videoBean.getUser() != null ? "http://avatars.example:9001" + videoBean.getUser().getImgurl() : null;
        Glide.with(context).load(url).placeholder(context.getDrawable(R.drawable.app_icon)).error(context.getDrawable(R.drawable.app_icon)).into(viewHolder.authorIv);
        viewHolder.mTitle.setText(videoBean.getContent());
        viewHolder.heartIv.setHeartNum("" + videoBean.getNewLikes_num());
        viewHolder.totalTv.setText("" + videoBean.getComment_num());
        viewHolder.heartIv.setLiked(videoBean.isNewLike());


        // The text is reset even without a user, so a recycled view does not keep the previous
        // author.
        if (videoBean.getUser() != null) {
            viewHolder.creatAuthorTv.setText("@" + videoBean.getUser().getPersonName());
        } else {
            viewHolder.creatAuthorTv.setText("");
        }
        if (videoBean.getPub_time() != null) {
            // A full timestamp from 2020 is shortened to month, day, hour and minute. For example,
            // "2020-05-12 08:30:45" becomes "05-12 08:30". Any other year or a shorter string is
            // shown as is.
            if (videoBean.getPub_time().length() >= 19) {
                if (videoBean.getPub_time().substring(0, 4).equals("2020")) {
                    viewHolder.creatTimeTv.setText(videoBean.getPub_time().substring(5, 16));
                } else {
                    viewHolder.creatTimeTv.setText(videoBean.getPub_time());
                }

            } else {
                viewHolder.creatTimeTv.setText(videoBean.getPub_time());
            }
        }
        // Checks run in order: not logged in shows the button, the viewer's own video hides it, a
        // true entry in followMap hides it, and otherwise the entry's focus flag decides. The null
        // check avoids unboxing a missing Boolean.
        if (tikTok2Activity.userInfo == null) {
            viewHolder.followIv.setVisibility(View.VISIBLE);
        } else if (tikTok2Activity.userInfo.getUser_id().equals(String.valueOf(videoBean.getUser_id()))) {
            viewHolder.followIv.setVisibility(View.GONE);
        } else if (tikTok2Activity.followMap.get(videoBean.getUser_id()) != null && tikTok2Activity.followMap.get(videoBean.getUser_id())) {
            viewHolder.followIv.setVisibility(View.GONE);
        } else {
            viewHolder.followIv.setVisibility(videoBean.isFocus() ? View.GONE : View.VISIBLE);
        }
        // Listeners are set again on every bind so they capture this entry and position, replacing
        // those of the recycled view.
        viewHolder.followIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tikTok2Activity.follow(videoBean, position, viewHolder.followIv);
            }
        });
        viewHolder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tikTok2Activity.shared();
            }
        });
        // When not logged in, the heart is set back to its state before the tap and the login flow
        // opens instead of sending a request.
        viewHolder.heartIv.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(DYLikeView likeButton) {
                if (tikTok2Activity.userInfo == null) {
                    viewHolder.heartIv.setLiked(false);
                    tikTok2Activity.goLogin();
                    return;
                }
                videoLike(videoBean, true, position, viewHolder.heartIv);
            }

            @Override
            public void unLiked(DYLikeView likeButton) {
                if (tikTok2Activity.userInfo == null) {
                    viewHolder.heartIv.setLiked(true);
                    tikTok2Activity.goLogin();
                    return;
                }
                videoLike(videoBean, false, position, viewHolder.heartIv);
            }
        });
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHolder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tikTok2Activity.show(viewHolder.totalTv);
            }
        });
        // Records which page this view currently shows.
        viewHolder.mPosition = position;
        container.addView(itemView);
        return itemView;
    }

    /**
     * Posts a like or cancel-like request for the entry, choosing the URL by status. Only a
     * response with success true changes the entry and the count. A false flag, an unparsable body
     * or a network error flips the heart back to !status. A JSONException while building the body
     * is only logged, and the request is still sent.
     */
    public void videoLike(ShortVideo.DataBean videoBean, boolean status, int po, DYLikeView likeView) {
        if (tikTok2Activity.userInfo == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("likeType", 4);
            jsonObject.put("likeTypeDetail", 4);
            jsonObject.put("userId", tikTok2Activity.userInfo.getUser_id());
            jsonObject.put("beUserId", videoBean.getUser_id());
            jsonObject.put("blogId", videoBean.getAuto_id());
            jsonObject.put("appInfo", tikTok2Activity.getString(R.string.app_info_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = status ? "https://campus.example/activities/blog/likeBlog" : "https://campus.example/activities/blog/cancelLikeBlog";
        NetworkUtil.getInstance().postJson(url, jsonObject, new NetworkUtil.RequestResponse() {
            @Override
            public void success(String result) {
                try {
                    if (new JSONObject(result).getBoolean("success")) {
                        videoBean.setLike(status);
                        if (status) {
                            // The label is set before the stored count is incremented, so both use
                            // the same value. For example, a count of 5 shows and stores 6.
                            likeView.setHeartNum("" + (videoBean.getNewLikes_num() + 1));
                            videoBean.setNewLikes_num(videoBean.getNewLikes_num() + 1);
                        } else if (videoBean.getNewLikes_num() > 0) {
                            likeView.setHeartNum("" + (videoBean.getNewLikes_num() - 1));
                            videoBean.setNewLikes_num(videoBean.getNewLikes_num() - 1);
                        }
                        tikTok2Activity.upData(videoBean, po, status);
                    } else {
                        likeView.setLiked(!status);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    likeView.setLiked(!status);
                    ToastUtil.show(tikTok2Activity, "请求失败,请重试");
                }
            }

            @Override
            public void error(String errorCode) {
                likeView.setLiked(!status);
                ToastUtil.show(tikTok2Activity, "网络出错");
            }
        });
    }

    /**
     * Caches the item layout's child views. Most are looked up inside the TikTokView child rather
     * than the root.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public ImageView followIv;
        public ImageView commentIv;
        public RoundedImageView authorIv;
        public TextView totalTv;

        public DYLikeView heartIv;
        public ImageView shareIv;

        public TextView mTitle;
        public TextView creatAuthorTv;
        public TextView creatTimeTv;


        public int mPosition;

        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = view.findViewById(R.id.container);
            mTitle = mTikTokView.findViewById(R.id.tv_title);

            heartIv = mTikTokView.findViewById(R.id.dy_like_button);
            commentIv = mTikTokView.findViewById(R.id.comment_iv);
            totalTv = mTikTokView.findViewById(R.id.total_tv);

            creatAuthorTv = mTikTokView.findViewById(R.id.creat_author_tv);
            creatTimeTv = mTikTokView.findViewById(R.id.creat_time_tv);

            shareIv = mTikTokView.findViewById(R.id.share_iv);
            authorIv = mTikTokView.findViewById(R.id.author_icon_iv);
            followIv = mTikTokView.findViewById(R.id.follow_iv);
            // Storing the holder as the tag lets instantiateItem recover it when this view comes
            // back from the pool.
            view.setTag(this);
        }
    }
}
