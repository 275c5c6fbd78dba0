package com.cydezo.gobumprpartner;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cydezo.gobumprpartner.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class FullscreenImage extends AppCompatActivity {

    ImagePagerAdapter adapter;
    ViewPager pager;
    Button closeButton;
    ArrayList<String> imageList;
    TextView emptyView;
    String temp = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);

        try {

            pager = (ViewPager) findViewById(R.id.pager);
            closeButton = (Button) findViewById(R.id.btnClose);
            emptyView = (TextView) findViewById(R.id.empty_view);
            imageList = new ArrayList<>();

            String flag = getIntent().getStringExtra("flg");

            if (getIntent().hasExtra("img1")) {
                temp = getIntent().getStringExtra("img1");
            if(!(temp.equals("")) && !temp.isEmpty() && temp.length()!=0) {
                imageList.add(temp);
            }
            }
            if (getIntent().hasExtra("img2")) {
                temp = getIntent().getStringExtra("img2");
                if(!(temp.equals("")) && !temp.isEmpty() && temp.length()!=0) {
                    imageList.add(temp);
                }
            }
            if (getIntent().hasExtra("img3")) {
                temp = getIntent().getStringExtra("img3");
                if(!(temp.equals("")) && !temp.isEmpty() && temp.length()!=0) {
                    imageList.add(temp);
                }
            }
            if (getIntent().hasExtra("type")) {
                String[] type = getIntent().getStringArrayExtra("type");
                if (type.equals("inspectionImg")){

                }
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            if (imageList.size()>0) {

                adapter = new ImagePagerAdapter(FullscreenImage.this, imageList, flag);
                pager.setAdapter(adapter);
            } else {
                pager.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){e.printStackTrace();}


    }
}
