package stub;

import static stub.PartnerServer.status;
import static stub.PartnerServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The endpoints the app calls from the background: its push token and its daily usage report. */
class BackgroundEndpoints {

    static void register(PartnerServer server) {
        // refresh_token: the device's push token, kept per device id with the shop and channels it sent.
        server.on("refresh_token", request -> {
            if (str(request, "b2b_token").isEmpty() || str(request, "b2b_device_id").isEmpty()) return status("failed");
            JsonObject device = server.first("devices", "b2b_device_id", str(request, "b2b_device_id"));
            if (device == null) {
                device = new JsonObject();
                server.table("devices").add(device);
            }
            for (String key : new String[]{"b2b_device_id", "b2b_token", "b2b_shop_id", "b2b_channels", "b2b_details"}) {
                device.addProperty(key, str(request, key));
            }
            return status("success");
        });
        // post_actions: a known shop's daily counts from one device, kept as its report.
        server.on("post_actions", request -> {
            if (server.first("shops", "b2b_shop_id", str(request, "b2b_shop_id")) == null) return status("failed");
            JsonElement report = request.getAsJsonObject().deepCopy();
            server.table("action_reports").add(report);
            return status("success");
        });
    }
}
