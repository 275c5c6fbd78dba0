/*
 * Fetches the QR reply once per ViewModel: getQrData creates the LiveData on its first call and
 * starts LoadQr, which builds a PaytmQrRequest and enqueues it; the callback later posts the body,
 * or null, into that same LiveData.
 */
package com.cydezo.gobumprpartner.QrPayment.ViewMode;

import static android.content.ContentValues.TAG;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cydezo.gobumprpartner.QrPayment.Model.PaytmQrRequest;
import com.cydezo.gobumprpartner.QrPayment.Model.QrResponse;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaytmQrViewModel extends ViewModel {
    private MutableLiveData<QrResponse> qrData;
    RetroApi retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);



    /**
     * qrData must exist before the callbacks run, since both write into it; getQrData creates it
     * before calling here.
     */
    public void LoadQr(String b2b_booking_id,String final_bill_amount,String name,String contact){
        PaytmQrRequest paytmQrRequest = new PaytmQrRequest();
        paytmQrRequest.setAmount(final_bill_amount);
        paytmQrRequest.setB2bBookingId(b2b_booking_id);
        paytmQrRequest.setContact(contact);
        paytmQrRequest.setCustomerName(name);
        Log.e(TAG, "LoadQr: "+paytmQrRequest.toString());


        retroApi.getRazorQr(paytmQrRequest).enqueue(new Callback<QrResponse>() {
            @Override
            public void onResponse(Call<QrResponse> call, Response<QrResponse> response) {
                if (response.body()!=null){
                    Log.e(TAG, "onResponse: "+response.body().getImage_url());
                }
                // setValue must run on the main thread, where Retrofit on Android delivers
                // callbacks by default. A non-2xx reply has a null body, so it reaches observers
                // as null too.
                qrData.setValue(response.body());
            }

            // On a network failure null is emitted, as for a response without a body.
            @Override
            public void onFailure(Call<QrResponse> call, Throwable t) {
                t.printStackTrace();
                qrData.setValue(null);
            }
        });
    }

    /**
     * Arguments matter only on the first call; later calls return the cached LiveData and ignore
     * new values.
     */
    public LiveData<QrResponse> getQrData(String b2b_booking_id,String final_bill_amount, String name,String contact ) {
        if (qrData == null) {
            qrData = new MutableLiveData<QrResponse>();
            LoadQr(b2b_booking_id, final_bill_amount, name,contact);

        }
        return qrData;
    }
}
