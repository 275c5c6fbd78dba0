package com.cydezo.gobumprpartner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cydezo.gobumprpartner.adapter.TouchImagePagerAdapter;

import java.util.ArrayList;

public class FullScreenImageViewActivity extends AppCompatActivity{
    ArrayList<String> imagePaths = new ArrayList<String>();
    TextView emptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_view);

        emptyView = (TextView) findViewById(R.id.empty_tv);
        ViewPager pager = (ViewPager)findViewById(R.id.pager);

        ArrayList<String> temp = new ArrayList<>();
        if(getIntent().hasExtra("fbp_images")){
            temp = getIntent().getStringArrayListExtra("fbp_images");
            System.out.println("temp size:"+temp.size());
        }
        imagePaths.addAll(temp);

        int position = getIntent().getIntExtra("position",0);
        if(imagePaths.size()>0) {

            TouchImagePagerAdapter adapter = new TouchImagePagerAdapter(this, imagePaths);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
        }else{
            pager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }
}
