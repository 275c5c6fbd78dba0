/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface with one
 * method per request. Retrofit builds the implementation at runtime. Each method returns an
 * unexecuted Call: the argument marked @Body is serialized by the configured converter, and the
 * reply is converted into the declared response type. Relative paths such as login_pass are
 * resolved against the base URL given to the Retrofit builder; the single @Url method instead
 * supplies its own address. Nothing is sent until the caller runs execute() or enqueue() on the
 * Call, and each Call instance can run only once, so a retry needs clone().
 */
package com.cydezo.gobumprpartner.retrofitPacks;

import com.cydezo.gobumprpartner.QrPayment.Model.PaytmQrRequest;
import com.cydezo.gobumprpartner.QrPayment.Model.QrResponse;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountAddReq;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AccountsRes;
import com.cydezo.gobumprpartner.retrofitPacks.AccountsPack.AddAccountRes;
import com.cydezo.gobumprpartner.retrofitPacks.AnalyticsPack.AnalyticsData;
import com.cydezo.gobumprpartner.retrofitPacks.AttendancePack.AttendanceRes;
import com.cydezo.gobumprpartner.retrofitPacks.BidAuctionPack.BidRequest;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.GetReason;
import com.cydezo.gobumprpartner.retrofitPacks.FeedbackReasonPack.SubmitFeedbackReq;
import com.cydezo.gobumprpartner.retrofitPacks.GoogleGeocoderAPI.GeocoderResponse;
import com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack.ImageViewerReq;
import com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack.ImageViewerResponse;
import com.cydezo.gobumprpartner.retrofitPacks.ImageUploadPack.UpdateImageReq;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.InspectionCheckListReq;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.InspectionResGs;
import com.cydezo.gobumprpartner.retrofitPacks.InspectionPack.SubmitReasonReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadAcceptReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadDenyReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadRNRSMSReq;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadRNRSMSRes;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.LeadsResponseGS;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsPackage.ShopIdReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.LoadPartsGs;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.LoadPartsReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginOtpReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoginPassPack.LoginPassResGS;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.EstimateReq;
import com.cydezo.gobumprpartner.retrofitPacks.PartsDeletePack.PartsDeleteReq;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModeLIstPack.PaymentModeListGs;
import com.cydezo.gobumprpartner.retrofitPacks.PaymentModePack.PaymentModeReq;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.LeadPackageRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.PremiumRes;
import com.cydezo.gobumprpartner.retrofitPacks.Premium2Pack.VehicleTypeReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileEditReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileLoadReq;
import com.cydezo.gobumprpartner.retrofitPacks.ProfilePack.ProfileResGS;
import com.cydezo.gobumprpartner.retrofitPacks.RazorpayPack.RazorpayRes;
import com.cydezo.gobumprpartner.retrofitPacks.ReachedPack.ReachedRequest;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.CheckUpdateReq;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.EstimateUpdateReq;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.ReadyUpdateReq;
import com.cydezo.gobumprpartner.retrofitPacks.ServiceStatuspack.StatusLoadRes;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpLoadRes;
import com.cydezo.gobumprpartner.retrofitPacks.SignUpPack.SignUpUpdateReq;
import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.SparePartsReq;
import com.cydezo.gobumprpartner.retrofitPacks.SparePartsPack.SparePartsResGS;
import com.cydezo.gobumprpartner.retrofitPacks.TvsInsurancePack.InsuranceTokenRequest;
import com.cydezo.gobumprpartner.retrofitPacks.TvsInsurancePack.InsuranceTokenResponse;
import com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack.UpiRequest;
import com.cydezo.gobumprpartner.retrofitPacks.UpiUpdatePack.UpiUpdateRes;
import com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack.VehicleModelReq;
import com.cydezo.gobumprpartner.retrofitPacks.VehicleModelPack.VehicleModelResGS;
import com.cydezo.gobumprpartner.retrofitPacks.atHomeLocationTrackPack.LocationTrackRequest;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.DocumentTypeGs;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.vehicleInfoRequest;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleInfoPack.vehicleInfoRes;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack.VehicleMakeReq;
import com.cydezo.gobumprpartner.retrofitPacks.vehicleMakePack.vehicleMakeRes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Obtained only through Retrofit.create. None of the paths starts with a slash, so each is
 * appended to the base URL's path. Retrofit therefore requires that base URL to end in a slash.
 */
public interface RetroApi {

    /**
     * Password login and OTP login reply with the same LoginPassResGS type, so one parsing path in
     * the caller handles both.
     */
    @POST("login_pass")
    Call<LoginPassResGS> passLogin(@Body LoginPassReq loginPassReq);

    @POST("login_send_otp")
    Call<LoginPassResGS> otpLogin(@Body LoginOtpReq loginOtpReq);

    /**
     * LeadsAcceptRes is the reply type for many endpoints with unrelated purposes, from password
     * change to logout. It works as a shared acknowledgement shape, not as a lead-specific result.
     */
    @POST("change_pass")
    Call<LeadsAcceptRes> confirmPass(@Body ConfirmPassReq confirmPassReq);

    @POST("enquiry_details")
    Call<LeadsResponseGS> getLeads(@Body ShopIdReq justShopIdReq);

    /**
     * denyLead and denyLeadMail take the same LeadDenyReq, and acceptLead and acceptLeadMail the
     * same LeadAcceptReq. One request object can therefore be posted to both paths. Nothing here
     * orders or links the two calls.
     */
    @POST("leaddeny")
    Call<LeadsAcceptRes> denyLead(@Body LeadDenyReq denyLeadDeny);

    @POST("leadacceptrefer")
    Call<LeadsAcceptRes> acceptLead(@Body LeadAcceptReq acceptLeadReq);

    @POST("generatepmtlink")
    Call<LeadsAcceptRes> genPayLink(@Body GenPayLinkReq genPayLinkReq);

    @POST("leaddenymailservice")
    Call<LeadsAcceptRes> denyLeadMail(@Body LeadDenyReq leadDenyReq);

    @POST("leadacceptmailservice")
    Call<LeadsAcceptRes> acceptLeadMail(@Body LeadAcceptReq leadAcceptReq);

    @POST("sendPaytmLinkagain")
    Call<LeadsAcceptRes> sendPaytmLinkAgain(@Body BookingIdReq bookingIdReq);

    /**
     * The body is a JSON array built from the whole ArrayList. With a JSON converter, an empty
     * list is sent as [] rather than omitted. The reply type matches the image_upload endpoints,
     * not the acknowledgement type used by most writes.
     */
    @POST("check_upload")
    Call<ImageViewerResponse> checkInUpdate(@Body ArrayList<CheckUpdateReq> checkUpdateReq);

    /**
     * Like checkInUpdate, this posts a list as a JSON array, so several rows travel in one
     * request.
     */
    @POST("ready_final")
    Call<LeadsAcceptRes> setFinalReady(@Body ArrayList<ReadyUpdateReq> readyUpdateReq);

    @POST("post_actions")
    Call<LeadsAcceptRes> postActions(@Body PostActionsReq postActionsReq);

    /**
     * totalLeadCount and totalLeadCountNew send the same JustShopIdReq and expect the same
     * PremiumRes. Only the path differs, so switching between them changes no caller code.
     */
    @POST("total_lead_count")
    Call<PremiumRes> totalLeadCount(@Body JustShopIdReq justShopIdReq);

    @POST("lead_packs")
    Call<LeadPackageRes> getLeadPackages(@Body VehicleTypeReq vehicleTypeReq);

    @POST("vehicle_make")
    Call<vehicleMakeRes> vehicleMake(@Body VehicleMakeReq vehicleMakeReq);

    @POST("vehicle_model")
    Call<VehicleModelResGS> vehicleModel(@Body VehicleModelReq vehicleModelReq);

    /**
     * The Headers annotation fixes Content-Type for this call only. The Authorization value is
     * supplied per call through lastGtoken, and Retrofit omits a header whose value is null.
     */
    @Headers( { "Content-Type: application/json" })
    @POST("SSOAuthService")
    Call<InsuranceTokenResponse> getInsurance(@Body InsuranceTokenRequest insuranceTokenRequest, @Header("Authorization") String lastGtoken);

    @POST("vehicle_details")
    Call<vehicleInfoRes> vehicleInfo(@Body vehicleInfoRequest vehicleInfoRequest);

    /**
     * This method takes no arguments, so the POST carries no caller data. The same holds for
     * getDocumentType, getOnboard and getPaymentModes.
     */
    @POST("feedbackReason")
    Call<GetReason> getFeeedbackReasons();

    @GET
    Call<GeocoderResponse> getAddressWhileException(@Url String geoUrl);

    /**
     * The path is exception_load, but the reply is parsed as AnalyticsData. The mapping between
     * path and type is fixed only by these annotations.
     */
    @POST("exception_load")
    Call<AnalyticsData> getAnalyticsData(@Body JustShopIdReq justShopIdReq);

    @POST("tvsCheckList")
    Call<InspectionResGs> getInspectionList(@Body InspectionCheckListReq inspectionCheckListReq);

    @POST("recharge_request")
    Call<LeadsAcceptRes> rechargeRequest(@Body CallBackRequest callBackRequest);

    @POST("tvs_document_type")
    Call<DocumentTypeGs> getDocumentType();

    @POST("profile_load")
    Call<ProfileResGS> getProfile(@Body ProfileLoadReq profileLoadReq);

    /**
     * The body is a List of ProfileEditReq, so a profile edit can carry several entries in one
     * request, serialized as a JSON array.
     */
    @POST("profile_update")
    Call<LeadsAcceptRes> editProfile(@Body List<ProfileEditReq> profileEditReqs);

    @POST("tvs_spare_parts_sel")
    Call<LoadPartsGs> loadParts(@Body LoadPartsReq loadPartsReq);

    @POST("tvs_spare_parts")
    Call<SparePartsResGS> getParts(@Body SparePartsReq sparePartsReq);

    @POST("onboard_load")
    Call<SignUpLoadRes> getOnboard();

    @POST("reached_update")
    Call<LeadsAcceptRes> reachedUpdate(@Body ReachedRequest reachedRequest);

    @POST("contacted_check")
    Call<LeadsAcceptRes> setContacted(@Body BookingIdReq bookingIdReq);

    /**
     * setEstimate and setNewEstimate both post to bill_description with different request types.
     * The server sees only the serialized JSON fields, so it can tell the two apart only by their
     * content.
     */
    @POST("bill_description")
    Call<LeadsAcceptRes> setEstimate(@Body EstimateUpdateReq estimateUpdateReq);

    @POST("bill_description")
    Call<LeadsAcceptRes> setNewEstimate(@Body EstimateReq newEstimateUpdateReq);

    @POST("contact_register")
    Call<LeadsAcceptRes> contactUsMessage(@Body ContactUsRequest contactUsRequest);

    /**
     * Reasons are submitted as one JSON array, and the whole batch gets a single acknowledgement.
     */
    @POST("tvsReasonSubmit")
    Call<LeadsAcceptRes> submitReason(@Body ArrayList<SubmitReasonReq> submitReasonReq);

    @POST("capture_payment_mode")
    Call<LeadsAcceptRes> updatePaymentMode(@Body PaymentModeReq paymentModeReq);

    /**
     * sendRnrSms and sendestimate share both the request type LeadRNRSMSReq and the reply type
     * LeadRNRSMSRes. Only the path selects which message is sent.
     */
    @POST("sendrnrsms")
    Call<LeadRNRSMSRes> sendRnrSms(@Body LeadRNRSMSReq leadRNRSMSReq);

    @POST("estimate_approval_sms")
    Call<LeadRNRSMSRes> sendestimate(@Body LeadRNRSMSReq leadRNRSMSReq);

    @POST("payment_mode")
    Call<PaymentModeListGs> getPaymentModes();

    /**
     * Deletion takes a list, so several parts can be removed in one request.
     */
    @POST("tvs_spare_parts_delete")
    Call<LeadsAcceptRes> deleteParts(@Body ArrayList<PartsDeleteReq> partsDeleteReqs);

    /**
     * updateImageResponse and getImageResponse both post to image_upload and both expect
     * ImageViewerResponse. The request type, UpdateImageReq or ImageViewerReq, decides which
     * fields are serialized and sent.
     */
    @POST("image_upload")
    Call<ImageViewerResponse> updateImageResponse(@Body UpdateImageReq updateImageReq);

    @POST("image_upload")
    Call<ImageViewerResponse> getImageResponse(@Body ImageViewerReq updateImageReq);

    /**
     * captureData sends the same GenPayLinkReq as genPayLink, so one request object can feed both,
     * but the reply here is parsed as RazorpayRes.
     */
    @POST("razorPay")
    Call<RazorpayRes> captureData(@Body GenPayLinkReq genPayLinkReq);

    @POST("refresh_token")
    Call<LeadsAcceptRes> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    @POST("total_lead_count_new")
    Call<PremiumRes> totalLeadCountNew(@Body JustShopIdReq justShopIdReq);

    @POST("avail_check")
    Call<LeadsAcceptRes> setAvail(@Body AvailCheckReq availCheckReq);

    /**
     * Onboarding updates go as a List, mirroring editProfile's batched body.
     */
    @POST("onboard_update")
    Call<LeadsAcceptRes> onboardUpdate(@Body List<SignUpUpdateReq> signUpUpdateReqs);

    @POST("attendanceStatus")
    Call<AttendanceRes> attendanceStatus(@Body ShopIdReq shopIdReq);

    @POST("add_account")
    Call<AddAccountRes> addAccount(@Body AccountAddReq accountAddReq);

    @POST("get_accounts")
    Call<AccountsRes> getAccounts(@Body JustShopIdReq justShopIdReq);

    /**
     * The method name keeps its underscore, so callers must call log_out exactly.
     */
    @POST("log_out")
    Call<LeadsAcceptRes> log_out(@Body LogOutReq logOutReq);

    @POST("load_serv_status")
    Call<StatusLoadRes> getStatusDetails(@Body LoadServStatusReq loadServStatusReq);

    /**
     * AtHomeLocationTrack starts with a capital letter, unlike the other methods, and callers must
     * use that spelling.
     */
    @POST("at_home_location_track")
    Call<LeadsAcceptRes> AtHomeLocationTrack(@Body LocationTrackRequest locationTrackRequest);

    @POST("update_bid")
    Call<LeadsAcceptRes> updateBid(@Body BidRequest locationTrackRequest);

    @POST("upi_update")
    Call<UpiUpdateRes> upiInformation(@Body UpiRequest upiRequest);

    @POST("submitFeedbackReason")
    Call<LeadsAcceptRes> submitFeedbackReason(@Body SubmitFeedbackReq submitFeedbackReq);

    /**
     * The request type comes from the QrPayment model package rather than retrofitPacks. The reply
     * is parsed as QrResponse.
     */
    @POST("getrazorQr")
    Call<QrResponse> getRazorQr(@Body PaytmQrRequest paytmQrRequest);
}
