/*
 * Pages through a list of image sources in a ViewPager, one full-screen ImageView per page. In
 * "loaded" mode each source goes to Glide with a place holder, and empty strings are skipped. In
 * any other mode the source is parsed as a Uri and set directly on the view.
 */
package com.cydezo.gobumprpartner.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cydezo.gobumprpartner.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> imageSources;
    private LayoutInflater inflater;
    String loadMode;

    public ImagePagerAdapter(Activity activity, ArrayList<String> imageSources, String loadMode) {
        this.activity = activity;
        this.imageSources = imageSources;
        this.loadMode = loadMode;
    }

    @Override
    public int getCount() {
        return this.imageSources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the root view returned by instantiateItem, which must be a
        // RelativeLayout for this cast.
        return (view == (RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,container, false);
        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);

        try{
            // Any exception while loading is swallowed, including one from a null loadMode, and
            // the page is still added showing whatever the view holds.
            if(loadMode.equals("loaded")){
                if(!(imageSources.get(position).equals(""))){

                    Glide.with(activity).load(imageSources.get(position)).placeholder(R.drawable.place_holder).into(imgDisplay);

                }
            }else{
                imgDisplay.setImageURI(Uri.parse(imageSources.get(position)));

            }

        }catch (Exception e){

        }

        ((ViewPager) container).addView(viewLayout);

        // The returned layout becomes the key that isViewFromObject and destroyItem receive.
        return viewLayout;

    }

}
