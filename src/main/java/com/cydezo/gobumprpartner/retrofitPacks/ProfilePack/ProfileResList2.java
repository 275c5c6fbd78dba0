/*
 * Holds one flat JSON object decoded by Gson, where every key becomes a String field under a
 * camel-case Java name. No method computes anything, so the class only carries parsed values to
 * code that reads them through the getters. Gson fills the fields by reflection from the
 * @SerializedName keys, and a key missing from the JSON leaves its field null. The setters let
 * code build or change an instance by hand, in any order, since no field depends on another.
 */
package com.cydezo.gobumprpartner.retrofitPacks.ProfilePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so Gson reads a JSON number or boolean under these keys as its text (1
 * becomes "1", true becomes "true") and callers must parse it themselves. A nested object or array
 * under any of these keys makes Gson fail with a JsonSyntaxException instead of filling the field.
 */
public class ProfileResList2 {
    @SerializedName("ac_1499")
    @Expose
    private String ac1499;
    @SerializedName("ac_1999")
    @Expose
    private String ac1999;
    @SerializedName("ac_999")
    @Expose
    private String ac999;
    /**
     * Keys that share a beginning, such as ac_service and ac_gas_refilling, still map to separate
     * fields, because Gson matches the whole key and never a prefix.
     */
    @SerializedName("ac_gas_refilling")
    @Expose
    private String acGasRefilling;
    @SerializedName("ac_service")
    @Expose
    private String acService;
    @SerializedName("bike_engine_repair")
    @Expose
    private String bikeEngineRepair;
    @SerializedName("bike_modification")
    @Expose
    private String bikeModification;
    @SerializedName("bike_polish")
    @Expose
    private String bikePolish;
    @SerializedName("body_painting")
    @Expose
    private String bodyPainting;
    @SerializedName("breakdown_assistance")
    @Expose
    private String breakdownAssistance;
    @SerializedName("bumper_painting_1999")
    @Expose
    private String bumperPainting1999;
    /**
     * The digits are part of the key text, so "ceramic_19999" and "ceramic_coating" are unrelated
     * keys that each land in their own field.
     */
    @SerializedName("ceramic_19999")
    @Expose
    private String ceramic19999;
    @SerializedName("ceramic_coating")
    @Expose
    private String ceramicCoating;
    @SerializedName("complete_car_spa")
    @Expose
    private String completeCarSpa;
    @SerializedName("complete_car_spa_1499")
    @Expose
    private String completeCarSpa1499;
    @SerializedName("dent_2999")
    @Expose
    private String dent2999;
    @SerializedName("dent_scratch_removal")
    @Expose
    private String dentScratchRemoval;
    /**
     * Fields are declared in alphabetical key order only, and Gson matches by name, so moving a
     * field within the class changes nothing in parsing.
     */
    @SerializedName("diagnostics")
    @Expose
    private String diagnostics;
    @SerializedName("diwali_999")
    @Expose
    private String diwali999;
    @SerializedName("express_car_service_999")
    @Expose
    private String expressCarService999;
    @SerializedName("exterior_foam_wash")
    @Expose
    private String exteriorFoamWash;
    /**
     * flag keeps whatever text the JSON sends, and nothing here turns it into a boolean, so "0",
     * "false" and an absent key (null) all stay distinct for the caller.
     */
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("general_service")
    @Expose
    private String generalService;
    @SerializedName("general_service_899")
    @Expose
    private String generalService899;
    @SerializedName("headlamp_restoration")
    @Expose
    private String headlampRestoration;
    /**
     * id arrives as a String even when the JSON holds a number, so 42 becomes "42". Sorting these
     * Strings directly puts "42" before "7", so ordering or arithmetic by id needs an explicit
     * parse first.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("interior_999")
    @Expose
    private String interior999;
    @SerializedName("interior_detailing")
    @Expose
    private String interiorDetailing;
    @SerializedName("log")
    @Expose
    private String log;
    /**
     * A missing mec_id key gives null, not an empty string, so code reading it must handle null
     * before calling methods on it.
     */
    @SerializedName("mec_id")
    @Expose
    private String mecId;
    @SerializedName("polish_1999")
    @Expose
    private String polish1999;
    /**
     * polish_1999 and polish_999 differ only in their digits. Keys must stay unique within the
     * class, because if two annotations named the same key, Gson would reject the class with an
     * IllegalArgumentException when it builds the adapter.
     */
    @SerializedName("polish_999")
    @Expose
    private String polish999;
    @SerializedName("re_general_service_1499")
    @Expose
    private String reGeneralService1499;
    @SerializedName("re_general_service_1999")
    @Expose
    private String reGeneralService1999;
    @SerializedName("re_service_polish_1999")
    @Expose
    private String reServicePolish1999;
    @SerializedName("repair_jobs")
    @Expose
    private String repairJobs;
    @SerializedName("rubbing_polish")
    @Expose
    private String rubbingPolish;
    @SerializedName("rust_coating_2499")
    @Expose
    private String rustCoating2499;
    @SerializedName("scratch_1999")
    @Expose
    private String scratch1999;
    @SerializedName("service_oil_change")
    @Expose
    private String serviceOilChange;
    @SerializedName("service_polish_1299")
    @Expose
    private String servicePolish1299;
    @SerializedName("service_polish_1799")
    @Expose
    private String servicePolish1799;
    @SerializedName("service_polish_1999")
    @Expose
    private String servicePolish1999;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("underchassis_rust_coating")
    @Expose
    private String underchassisRustCoating;
    @SerializedName("wash_199")
    @Expose
    private String wash199;
    @SerializedName("wash_check_up_499")
    @Expose
    private String washCheckUp499;
    /**
     * An explicit JSON null under any key and a missing key end the same way, as a null field,
     * because Gson substitutes no empty string or default.
     */
    @SerializedName("wheel_alignment")
    @Expose
    private String wheelAlignment;

    /**
     * Getters return the stored reference with no defaulting, so each returns null whenever its
     * key was absent or null in the JSON.
     */
    public String getAc1499() {
        return ac1499;
    }

    public String getAc1999() {
        return ac1999;
    }

    public String getAc999() {
        return ac999;
    }

    public String getAcGasRefilling() {
        return acGasRefilling;
    }

    public String getAcService() {
        return acService;
    }

    public String getBikeEngineRepair() {
        return bikeEngineRepair;
    }

    public String getBikeModification() {
        return bikeModification;
    }

    public String getBikePolish() {
        return bikePolish;
    }

    public String getBodyPainting() {
        return bodyPainting;
    }

    public String getBreakdownAssistance() {
        return breakdownAssistance;
    }

    public String getBumperPainting1999() {
        return bumperPainting1999;
    }

    public String getCeramic19999() {
        return ceramic19999;
    }

    public String getCeramicCoating() {
        return ceramicCoating;
    }

    public String getCompleteCarSpa() {
        return completeCarSpa;
    }

    public String getCompleteCarSpa1499() {
        return completeCarSpa1499;
    }

    public String getDent2999() {
        return dent2999;
    }

    public String getDentScratchRemoval() {
        return dentScratchRemoval;
    }

    public String getDiagnostics() {
        return diagnostics;
    }

    public String getDiwali999() {
        return diwali999;
    }

    public String getExpressCarService999() {
        return expressCarService999;
    }

    public String getExteriorFoamWash() {
        return exteriorFoamWash;
    }

    /**
     * Returns the raw text. Deciding whether a value such as "1" or "true" means set is left to
     * the caller.
     */
    public String getFlag() {
        return flag;
    }

    public String getGeneralService() {
        return generalService;
    }

    public String getGeneralService899() {
        return generalService899;
    }

    public String getHeadlampRestoration() {
        return headlampRestoration;
    }

    /**
     * Compare ids with equals rather than ==, since two parses produce separate String objects
     * even for the same text.
     */
    public String getId() {
        return id;
    }

    public String getInterior999() {
        return interior999;
    }

    public String getInteriorDetailing() {
        return interiorDetailing;
    }

    public String getLog() {
        return log;
    }

    public String getMecId() {
        return mecId;
    }

    public String getPolish1999() {
        return polish1999;
    }

    public String getPolish999() {
        return polish999;
    }

    public String getReGeneralService1499() {
        return reGeneralService1499;
    }

    public String getReGeneralService1999() {
        return reGeneralService1999;
    }

    public String getReServicePolish1999() {
        return reServicePolish1999;
    }

    public String getRepairJobs() {
        return repairJobs;
    }

    public String getRubbingPolish() {
        return rubbingPolish;
    }

    public String getRustCoating2499() {
        return rustCoating2499;
    }

    public String getScratch1999() {
        return scratch1999;
    }

    public String getServiceOilChange() {
        return serviceOilChange;
    }

    public String getServicePolish1299() {
        return servicePolish1299;
    }

    public String getServicePolish1799() {
        return servicePolish1799;
    }

    public String getServicePolish1999() {
        return servicePolish1999;
    }

    public String getType() {
        return type;
    }

    public String getUnderchassisRustCoating() {
        return underchassisRustCoating;
    }

    public String getWash199() {
        return wash199;
    }

    public String getWashCheckUp499() {
        return washCheckUp499;
    }

    public String getWheelAlignment() {
        return wheelAlignment;
    }

    /**
     * Setters store the argument as given, with no check for null, empty or format, so any value
     * Gson could have produced can also be written by hand.
     */
    public void setAc1499(String ac1499) {
        this.ac1499 = ac1499;
    }

    public void setAc1999(String ac1999) {
        this.ac1999 = ac1999;
    }

    public void setAc999(String ac999) {
        this.ac999 = ac999;
    }

    public void setAcGasRefilling(String acGasRefilling) {
        this.acGasRefilling = acGasRefilling;
    }

    public void setAcService(String acService) {
        this.acService = acService;
    }

    public void setBikeEngineRepair(String bikeEngineRepair) {
        this.bikeEngineRepair = bikeEngineRepair;
    }

    public void setBikeModification(String bikeModification) {
        this.bikeModification = bikeModification;
    }

    public void setBikePolish(String bikePolish) {
        this.bikePolish = bikePolish;
    }

    public void setBodyPainting(String bodyPainting) {
        this.bodyPainting = bodyPainting;
    }

    public void setBreakdownAssistance(String breakdownAssistance) {
        this.breakdownAssistance = breakdownAssistance;
    }

    public void setBumperPainting1999(String bumperPainting1999) {
        this.bumperPainting1999 = bumperPainting1999;
    }

    public void setCeramic19999(String ceramic19999) {
        this.ceramic19999 = ceramic19999;
    }

    public void setCeramicCoating(String ceramicCoating) {
        this.ceramicCoating = ceramicCoating;
    }

    public void setCompleteCarSpa(String completeCarSpa) {
        this.completeCarSpa = completeCarSpa;
    }

    public void setCompleteCarSpa1499(String completeCarSpa1499) {
        this.completeCarSpa1499 = completeCarSpa1499;
    }

    public void setDent2999(String dent2999) {
        this.dent2999 = dent2999;
    }

    public void setDentScratchRemoval(String dentScratchRemoval) {
        this.dentScratchRemoval = dentScratchRemoval;
    }

    public void setDiagnostics(String diagnostics) {
        this.diagnostics = diagnostics;
    }

    public void setDiwali999(String diwali999) {
        this.diwali999 = diwali999;
    }

    public void setExpressCarService999(String expressCarService999) {
        this.expressCarService999 = expressCarService999;
    }

    public void setExteriorFoamWash(String exteriorFoamWash) {
        this.exteriorFoamWash = exteriorFoamWash;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGeneralService(String generalService) {
        this.generalService = generalService;
    }

    public void setGeneralService899(String generalService899) {
        this.generalService899 = generalService899;
    }

    public void setHeadlampRestoration(String headlampRestoration) {
        this.headlampRestoration = headlampRestoration;
    }

    /**
     * Accepts any text, including null or empty. No other field is derived from id, so changing it
     * leaves the rest of the object untouched.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInterior999(String interior999) {
        this.interior999 = interior999;
    }

    public void setInteriorDetailing(String interiorDetailing) {
        this.interiorDetailing = interiorDetailing;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMecId(String mecId) {
        this.mecId = mecId;
    }

    public void setPolish1999(String polish1999) {
        this.polish1999 = polish1999;
    }

    public void setPolish999(String polish999) {
        this.polish999 = polish999;
    }

    public void setReGeneralService1499(String reGeneralService1499) {
        this.reGeneralService1499 = reGeneralService1499;
    }

    public void setReGeneralService1999(String reGeneralService1999) {
        this.reGeneralService1999 = reGeneralService1999;
    }

    public void setReServicePolish1999(String reServicePolish1999) {
        this.reServicePolish1999 = reServicePolish1999;
    }

    public void setRepairJobs(String repairJobs) {
        this.repairJobs = repairJobs;
    }

    public void setRubbingPolish(String rubbingPolish) {
        this.rubbingPolish = rubbingPolish;
    }

    public void setRustCoating2499(String rustCoating2499) {
        this.rustCoating2499 = rustCoating2499;
    }

    public void setScratch1999(String scratch1999) {
        this.scratch1999 = scratch1999;
    }

    public void setServiceOilChange(String serviceOilChange) {
        this.serviceOilChange = serviceOilChange;
    }

    public void setServicePolish1299(String servicePolish1299) {
        this.servicePolish1299 = servicePolish1299;
    }

    public void setServicePolish1799(String servicePolish1799) {
        this.servicePolish1799 = servicePolish1799;
    }

    public void setServicePolish1999(String servicePolish1999) {
        this.servicePolish1999 = servicePolish1999;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnderchassisRustCoating(String underchassisRustCoating) {
        this.underchassisRustCoating = underchassisRustCoating;
    }

    public void setWash199(String wash199) {
        this.wash199 = wash199;
    }

    public void setWashCheckUp499(String washCheckUp499) {
        this.washCheckUp499 = washCheckUp499;
    }

    /**
     * Like the other setters, this only affects this object. Serializing it back with Gson writes
     * the new text under "wheel_alignment", and a null value is left out of the output unless Gson
     * was built with serializeNulls.
     */
    public void setWheelAlignment(String wheelAlignment) {
        this.wheelAlignment = wheelAlignment;
    }
}
