package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.parse;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The home screen's endpoints of the server stand-in: leads and what is done to them. */
class HomeEndpoints {

    static void register(PartnerServer server) {
        // enquiry_details: the shop's leads that are not denied, newest first, from b2b_start, at most
        // b2b_limit; its profile, its alarm flag and its banners.
        server.on("enquiry_details", request -> {
            String shopId = str(request, "b2b_shop_id");
            JsonObject shop = server.first("shops", "b2b_shop_id", shopId);
            if (shop == null) return status("failed");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement lead : server.where("leads", "b2b_shop_id", shopId)) {
                if (!"1".equals(str(lead, "b2b_deny_flag"))) all.add(lead.getAsJsonObject());
            }
            all.sort((a, b) -> str(b, "b2b_log").compareTo(str(a, "b2b_log")));
            int start = parse(str(request, "b2b_start"), 0);
            int limit = parse(str(request, "b2b_limit"), all.size());
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(all.size(), start + limit); i++) page.add(all.get(i));
            JsonObject reply = success("results", page);
            reply.add("results2", server.where("credits", "b2b_shop_id", shopId));
            reply.add("results3", one(ProfileEndpoints.shopProfile(server, shopId)));
            // the shop's attendance alarms: "0" has the app set them
            JsonObject alarms = new JsonObject();
            alarms.addProperty("b2b_flag", str(shop, "attendance_alarm_flag"));
            reply.add("results8", one(alarms));
            reply.add("results10", server.where("banners", "b2b_shop_id", shopId));
            JsonObject count = new JsonObject();
            count.addProperty("book_count", String.valueOf(all.size()));
            reply.add("results6", one(count));
            return reply;
        });
        // leadacceptrefer: the shop's lead takes the accept flag, with the time it was accepted.
        server.on("leadacceptrefer", request -> {
            JsonObject lead = lead(server, request);
            if (lead == null) return status("failed");
            lead.addProperty("b2b_acpt_flag", str(request, "b2b_acpt_flag"));
            lead.addProperty("b2b_acpt_log", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return status("success");
        });
        // leaddeny: the shop's lead is denied, with the reason flags.
        server.on("leaddeny", request -> {
            JsonObject lead = lead(server, request);
            if (lead == null) return status("failed");
            lead.addProperty("b2b_deny_flag", str(request, "b2b_deny_flag"));
            lead.addProperty("b2b_brnd_flag", str(request, "b2b_brnd_flag"));
            lead.addProperty("b2b_ntavail_flag", str(request, "b2b_ntavail_flag"));
            return status("success");
        });
        // contacted_check: the lead's customer was called.
        server.on("contacted_check", request -> {
            JsonObject lead = server.first("leads", "b2b_booking_id", str(request, "b2b_booking_id"));
            if (lead == null) return status("failed");
            lead.addProperty("b2b_contacted", "1");
            return status("success");
        });
        // the mails about an accepted or denied lead: kept as sent when the lead is known.
        server.on("leadacceptmailservice", request -> mail(server, request, "accept"));
        server.on("leaddenymailservice", request -> mail(server, request, "deny"));
        // log_out: the device's session of that shop ends.
        server.on("log_out", request -> server.first("shops", "b2b_shop_id", str(request, "b2b_shop_id")) == null
                ? status("failed") : status("success"));
    }

    static JsonObject lead(PartnerServer server, JsonElement request) {
        JsonObject lead = server.first("leads", "b2b_booking_id", str(request, "b2b_booking_id"));
        return lead == null || !str(lead, "b2b_shop_id").equals(str(request, "b2b_shop_id")) ? null : lead;
    }

    static JsonObject mail(PartnerServer server, JsonElement request, String kind) {
        if (server.first("leads", "b2b_booking_id", str(request, "b2b_booking_id")) == null) return status("failed");
        JsonObject mail = request.getAsJsonObject().deepCopy();
        mail.addProperty("kind", kind);
        server.table("mails").add(mail);
        return status("success");
    }
}
