/*
 * Supplies a ViewPager with one page per BannerInfo, each page showing that banner's thumbnail
 * loaded with Picasso. instantiateItem inflates the page, adds it to the container and returns the
 * view itself as the page key, which is why isViewFromObject compares the view with the key and
 * destroyItem removes that same object. Tapping a page passes the banner's redirect flag, redirect
 * URL and title to the ResultCallback given at construction.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ResultCallback;
import com.cydezo.gobumprpartner.models.BannerInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    // Declare Variables
    Context context;
    LayoutInflater inflater;
    private ArrayList<BannerInfo>banners;
    private ResultCallback listener;
    /**
     * banners is kept by reference, so its current size drives getCount; the inflater is made once
     * here and reused for every page.
     */
    public BannerPagerAdapter(Context context, ArrayList<BannerInfo> banners, ResultCallback listener) {
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with no parent; container.addView below attaches it, and fit() makes Picasso
        // scale the image to the ImageView's laid-out size.
        View itemView = inflater.inflate(R.layout.slidingimages_layout, null, false);
        // Locate the ImageView in slidingimages_layout.xml
        ImageView bannerImage = (ImageView) itemView.findViewById(R.id.image);
        System.out.println("BannerUrl" +banners.get(position).getImageThumb());
        if (bannerImage !=null) {
            Picasso.get().load(banners.get(position).getImageThumb())
                    .placeholder(R.drawable.place_holder)
                    .fit()
                    .into(bannerImage);
        }

        // Add slidingimages_layout.xml to ViewPager
        container.addView(itemView);

        // position is captured per page, so each tap reports the banner that page was built for.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(banners.get(position).getRedirectFlag(),banners.get(position).getRedirectUrl(),banners.get(position).getTitle());
                System.out.println("sliderPosition"+position);
            }
        });
        return itemView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove slidingimages_layout.xml from ViewPager
        container.removeView((View) object);
    }

    /**
     * Nothing is saved or restored, and saveState always returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
