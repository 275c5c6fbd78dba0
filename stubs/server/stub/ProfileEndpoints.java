package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.parse;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

/** Profile, UPI, linked accounts and analytics endpoints of the server stand-in. */
class ProfileEndpoints {

    static void register(PartnerServer server) {
        // profile_load: the shop with its profile, its rating and lead counts, the services of its
        // vehicle type and, parallel to them, whether the shop offers each ("1"/"0").
        server.on("profile_load", request -> {
            String shopId = str(request, "b2b_shop_id");
            JsonObject shop = shopProfile(server, shopId);
            if (shop == null) return status("failed");
            JsonObject reply = success("results", one(shop));
            JsonObject counts = new JsonObject();
            JsonArray leads = server.where("leads", "b2b_shop_id", shopId);
            int delivered = 0;
            for (JsonElement lead : leads) if ("1".equals(str(lead, "b2b_vehicle_delivered"))) delivered++;
            counts.addProperty("b2b_leads", String.valueOf(leads.size()));
            counts.addProperty("b2b_cmpltd", String.valueOf(delivered));
            counts.addProperty("b2b_serv_prgrs", String.valueOf(leads.size() - delivered));
            counts.addProperty("b2b_ratng", str(shop, "b2b_overall_rating"));
            reply.add("results3", one(counts));
            JsonArray services = server.where("services", "type", str(shop, "b2b_vehicle_type"));
            JsonArray offered = new JsonArray();
            for (JsonElement service : services) {
                offered.add(offered(server, shopId, str(service, "service_type_column")) ? "1" : "0");
            }
            reply.add("results4", services);
            reply.add("results5", offered);
            return reply;
        });
        // profile_update: one row per service, each with the shop's address; the shop's mechanic id
        // must be the profile's gobumpr_id.
        server.on("profile_update", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            for (JsonElement row : request.getAsJsonArray()) {
                JsonObject shop = shopProfile(server, str(row, "b2b_shop_id"));
                if (shop == null || !str(shop, "gobumpr_id").equals(str(row, "b2b_mec_id"))) return status("failed");
            }
            for (JsonElement row : request.getAsJsonArray()) {
                JsonObject profile = profileRow(server, str(row, "b2b_shop_id"));
                for (int i = 1; i <= 5; i++) profile.addProperty("b2b_address" + i, str(row, "b2b_address" + i));
                profile.addProperty("b2b_pincode", str(row, "b2b_address6"));
                JsonObject flag = null;
                for (JsonElement s : server.where("shop_services", "b2b_shop_id", str(row, "b2b_shop_id"))) {
                    if (str(s, "service_type_column").equals(str(row, "b2b_service_type"))) flag = s.getAsJsonObject();
                }
                if (flag == null) {
                    flag = new JsonObject();
                    flag.addProperty("b2b_shop_id", str(row, "b2b_shop_id"));
                    flag.addProperty("service_type_column", str(row, "b2b_service_type"));
                    server.table("shop_services").add(flag);
                }
                flag.addProperty("value", str(row, "b2b_service_val"));
            }
            return status("success");
        });
        // upi_update: "select" gives the shop's UPI number, "update" stores the one sent and gives it back.
        server.on("upi_update", request -> {
            String shopId = str(request, "b2b_shop_id");
            if (shopProfile(server, shopId) == null) return status("failed");
            if (str(request, "purpose").equals("update")) {
                profileRow(server, shopId).addProperty("b2b_upi_id", str(request, "b2b_upi_id"));
            } else if (!str(request, "purpose").equals("select")) {
                return status("failed");
            }
            JsonObject upi = new JsonObject();
            upi.addProperty("b2b_upi_id", str(shopProfile(server, shopId), "b2b_upi_id"));
            return success("results", one(upi));
        });
        // get_accounts: the admin shop and every shop linked to it.
        server.on("get_accounts", request -> {
            String adminId = str(request, "b2b_shop_id");
            JsonObject admin = shopProfile(server, adminId);
            if (admin == null) return status("failed");
            JsonArray accounts = one(admin);
            for (JsonElement link : server.where("account_links", "b2b_shop_id", adminId)) {
                JsonObject shop = shopProfile(server, str(link, "b2b_new_shop_id"));
                if (shop != null) accounts.add(shop);
            }
            return success("results", accounts);
        });
        // add_account: links another shop to the admin shop, for that device and token; a shop
        // already among the admin's accounts "exists", an unknown shop is "incorrect".
        server.on("add_account", request -> {
            String adminId = str(request, "b2b_shop_id");
            String newId = str(request, "b2b_new_shop_id");
            JsonObject shop = shopProfile(server, newId);
            if (shopProfile(server, adminId) == null || shop == null) return status("incorrect");
            if (newId.equals(adminId)) return status("exists");
            for (JsonElement link : server.where("account_links", "b2b_shop_id", adminId)) {
                if (str(link, "b2b_new_shop_id").equals(newId)) return status("exists");
            }
            server.table("account_links").add(request.getAsJsonObject().deepCopy());
            return success("results", one(shop));
        });
        // exception_load: the shop's lead counters and credits, and its bookings reported as
        // exceptions (each with its lead's customer and vehicle).
        server.on("exception_load", request -> {
            String shopId = str(request, "b2b_shop_id");
            JsonObject shop = shopProfile(server, shopId);
            if (shop == null) return status("failed");
            int leads = 0, accepted = 0, checked = 0, inspected = 0, ready = 0;
            for (JsonElement lead : server.where("leads", "b2b_shop_id", shopId)) {
                leads++;
                if ("1".equals(str(lead, "b2b_acpt_flag"))) accepted++;
                if ("1".equals(str(lead, "b2b_check_in_report"))) checked++;
                if ("1".equals(str(lead, "inspection_complete_flg"))) inspected++;
                if ("1".equals(str(lead, "b2b_vehicle_ready"))) ready++;
            }
            JsonArray exceptions = new JsonArray();
            long reduced = 0;
            for (JsonElement e : server.where("exception_bookings", "b2b_shop_id", shopId)) {
                JsonObject lead = server.first("leads", "b2b_booking_id", str(e, "b2b_booking_id"));
                if (lead == null) continue;
                JsonObject row = lead.deepCopy();
                row.addProperty("service_type", str(lead, "b2b_service_type"));
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) row.add(kv.getKey(), kv.getValue());
                reduced += parse(str(e, "credits_deducted"), 0);
                exceptions.add(row);
            }
            JsonObject counters = new JsonObject();
            counters.addProperty("leads", String.valueOf(leads));
            counters.addProperty("accpeted", String.valueOf(accepted));
            counters.addProperty("checked", String.valueOf(checked));
            counters.addProperty("inspected", String.valueOf(inspected));
            counters.addProperty("ready", String.valueOf(ready));
            String credits = str(server.first("credits", "b2b_shop_id", shopId), "b2b_credits");
            String premium = str(server.first("lead_counts", "b2b_shop_id", shopId), "premium");
            counters.addProperty("credits", credits.isEmpty() ? "0" : credits);
            counters.addProperty("reduced_credits", BigDecimal.valueOf(reduced, 2).stripTrailingZeros().toPlainString());
            counters.addProperty("premium", premium.isEmpty() ? "0" : premium);
            JsonObject reply = status("success");
            reply.add("results", counters);
            reply.add("results2", exceptions);
            return reply;
        });
    }

    /** The shop's row with its profile row's keys over it (what the profile screens read), or null. */
    static JsonObject shopProfile(PartnerServer server, String shopId) {
        JsonObject shop = server.first("shops", "b2b_shop_id", shopId);
        if (shop == null) return null;
        JsonObject row = shop.deepCopy();
        JsonObject profile = server.first("profiles", "b2b_shop_id", shopId);
        if (profile != null) for (Map.Entry<String, JsonElement> kv : profile.entrySet()) row.add(kv.getKey(), kv.getValue());
        for (String key : new String[]{"gobumpr_id", "b2b_address1", "b2b_address2", "b2b_address3", "b2b_address4",
                "b2b_address5", "b2b_pincode", "b2b_upi_id", "b2b_cover_image", "b2b_logo", "b2b_mobile_number_1"}) {
            if (!row.has(key)) row.addProperty(key, "");
        }
        return row;
    }

    /** The shop's profile row, where what the profile screens save is kept (made on first save). */
    static JsonObject profileRow(PartnerServer server, String shopId) {
        JsonObject profile = server.first("profiles", "b2b_shop_id", shopId);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("b2b_shop_id", shopId);
            server.table("profiles").add(profile);
        }
        return profile;
    }

    static boolean offered(PartnerServer server, String shopId, String column) {
        for (JsonElement s : server.where("shop_services", "b2b_shop_id", shopId)) {
            if (str(s, "service_type_column").equals(column)) return "1".equals(str(s, "value"));
        }
        return false;
    }
}
