package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The attendance endpoints of the server stand-in: the shop's availability for today and its changes. */
class AttendanceEndpoints {

    static void register(PartnerServer server) {
        // attendanceStatus: the shop's availability, garage type and TVS code; its pick-up/drop setting.
        server.on("attendanceStatus", request -> {
            String shopId = str(request, "b2b_shop_id");
            JsonObject shop = server.first("shops", "b2b_shop_id", shopId);
            if (shop == null) return status("failed");
            JsonObject reply = success("results", one(shop));
            reply.add("results2", one(server.first("attendance_settings", "b2b_shop_id", shopId)));
            return reply;
        });
        // avail_check: a blocked shop can't change its availability; otherwise the shop takes it and
        // the change is kept with its reason, photos and place.
        server.on("avail_check", request -> {
            String shopId = str(request, "b2b_shop_id");
            JsonObject shop = server.first("shops", "b2b_shop_id", shopId);
            if (shop == null) return status("failed");
            JsonObject settings = server.first("attendance_settings", "b2b_shop_id", shopId);
            if (settings != null && "1".equals(str(settings, "b2b_blocked"))) return status("blocked");
            shop.addProperty("b2b_avail", str(request, "b2b_avail"));
            JsonObject row = request.getAsJsonObject().deepCopy();
            row.addProperty("b2b_log", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("attendance").add(row);
            return status("success");
        });
    }
}
