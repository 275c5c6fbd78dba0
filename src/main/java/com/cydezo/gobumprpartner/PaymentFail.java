package com.cydezo.gobumprpartner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d_2;

public class PaymentFail extends d_2 {


    @Override
    public void l0(Bundle savedInstanceState) {
        super.l0(savedInstanceState);


    }


    @Override
    public View p0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.activity_payment_fail,container,false);

        return view;
    }
}
