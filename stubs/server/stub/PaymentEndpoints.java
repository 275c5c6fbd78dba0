package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The credits, lead packs and payments endpoints of the server stand-in. */
class PaymentEndpoints {

    static void register(PartnerServer server) {
        // total_lead_count / total_lead_count_new: the shop's lead balance and its bookings per
        // master service.
        server.on("total_lead_count", request -> leadCount(server, request));
        server.on("total_lead_count_new", request -> leadCount(server, request));
        // lead_packs: the lead packages of the vehicle type with their prices per lead.
        server.on("lead_packs", request -> success("results", server.where("lead_packs", "b2b_type", str(request, "b2b_type"))));
        // razorPay: a call with no status records a payment for the shop and answers its id (the
        // app's locId); a later call with that locId and the same order sets its outcome.
        server.on("razorPay", request -> {
            if (server.first("shops", "b2b_shop_id", str(request, "b2b_shop_id")) == null) return status("failed");
            JsonObject payment;
            if (str(request, "status").isEmpty()) {
                payment = request.getAsJsonObject().deepCopy();
                payment.addProperty("locId", "LOC" + (server.table("payments").size() + 1));
                server.table("payments").add(payment);
            } else {
                payment = server.first("payments", "locId", str(request, "locId"));
                if (payment == null || !str(payment, "razor_order_id").equals(str(request, "razor_order_id"))
                        || !str(payment, "b2b_shop_id").equals(str(request, "b2b_shop_id"))) {
                    return status("failed");
                }
                for (String key : new String[]{"id", "status", "b2b_pmt_scs_flg", "b2b_pmt_fail_flg"}) {
                    payment.addProperty(key, str(request, key));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", str(payment, "locId"));
            return success("result", one(result));
        });
        // recharge_request: a call-back request for a pack too large to pay in the app.
        server.on("recharge_request", request -> {
            if (server.first("shops", "b2b_shop_id", str(request, "b2b_shop_id")) == null) return status("failed");
            server.table("callback_requests").add(request.getAsJsonObject().deepCopy());
            return status("success");
        });
    }

    static JsonElement leadCount(PartnerServer server, JsonElement request) {
        String shopId = str(request, "b2b_shop_id");
        JsonObject count = server.first("lead_counts", "b2b_shop_id", shopId);
        if (count == null) return status("failed");
        JsonObject reply = success("results", one(count));
        reply.add("results1", server.where("service_counts", "b2b_shop_id", shopId));
        return reply;
    }
}
