/*
 * Shows a list of image sources as full-screen pages in a ViewPager, loading each into a
 * TouchImageView with Picasso and a place holder. Each page carries a close text that finishes the
 * hosting activity, so closing from any page leaves the whole viewer.
 */
package com.cydezo.gobumprpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.support.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TouchImagePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<String> images;

    public TouchImagePagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their root view, which must be a RelativeLayout.
        return (view == (RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image_fbp,container, false);
        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

        TextView close = (TextView)viewLayout.findViewById(R.id.text_close);

        // Picasso loads asynchronously; the place holder shows until the image arrives.
        Picasso.get()
                .load(images.get(position))
                .placeholder(R.drawable.place_holder)
                .into(imgDisplay);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity passed to the constructor, not just this page.
                activity.finish();
            }
        });

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }
}
