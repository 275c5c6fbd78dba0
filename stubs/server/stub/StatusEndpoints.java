package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The service status endpoints of the server stand-in: one booking's status (load_serv_status) and
 * what its first stages post (reached, vehicle details, check-in photos, quick estimate), with the
 * lists the status screen loads for its sheets.
 * A booking's status is its lead row (leads) with its row of service_status laid over it; the lists
 * under it come from estimates (results2), checkins (results3), deliveries (results4) and vehicles
 * (results5), all by b2b_booking_id; results6 is the booking's shop (garage type and TVS code).
 */
class StatusEndpoints {

    /** Where the image host serves an uploaded file. */
    static final String IMAGE_HOST = "http://images.example/";

    static void register(PartnerServer server) {
        // load_serv_status: the booking's status as described above; unknown bookings fail.
        server.on("load_serv_status", request -> {
            String bookingId = str(request, "b2b_booking_id");
            JsonObject lead = server.first("leads", "b2b_booking_id", bookingId);
            JsonObject status = server.first("service_status", "b2b_booking_id", bookingId);
            if (lead == null || status == null) return status("failed");
            JsonObject row = lead.deepCopy();
            for (Map.Entry<String, JsonElement> e : status.entrySet()) row.add(e.getKey(), e.getValue());
            JsonObject reply = success("results", one(row));
            reply.add("results2", server.where("estimates", "b2b_booking_id", bookingId));
            reply.add("results3", server.where("checkins", "b2b_booking_id", bookingId));
            reply.add("results4", server.where("deliveries", "b2b_booking_id", bookingId));
            reply.add("results5", server.where("vehicles", "b2b_booking_id", bookingId));
            JsonObject shop = server.first("shops", "b2b_shop_id", str(lead, "b2b_shop_id"));
            JsonObject garage = new JsonObject();
            garage.addProperty("b2b_no_lead", str(shop, "b2b_no_lead"));
            garage.addProperty("b2b_garage_type", str(shop, "b2b_garage_type"));
            garage.addProperty("tvs_garage_code", str(shop, "tvs_garage_code"));
            reply.add("results6", one(garage));
            return reply;
        });
        // The lists of the status screen's sheets.
        server.on("feedbackReason", request -> success("result", server.table("feedback_reasons")));
        server.on("tvs_document_type", request -> success("result", server.table("document_types")));
        server.on("vehicle_make", request -> success("results", server.where("vehicle_makes", "vehicle_type", str(request, "vehicle_type"))));
        server.on("vehicle_model", request -> success("results", server.where("vehicle_models", "make_name", str(request, "make_name"))));
        // reached_update: the booking is marked reached at that locality, with the uploaded photo.
        server.on("reached_update", request -> {
            JsonObject status = server.first("service_status", "b2b_booking_id", str(request, "b2b_booking_id"));
            if (status == null || str(request, "reached_img").isEmpty()) return status("failed");
            status.addProperty("at_home_reached_flg", "1");
            status.addProperty("reached_location", str(request, "location"));
            status.addProperty("reached_image_url", IMAGE_HOST + str(request, "reached_img"));
            return status("success");
        });
        // vehicle_details: the booking's vehicle row takes what was posted; the row is answered.
        server.on("vehicle_details", request -> {
            String bookingId = str(request, "b2b_booking_id");
            if (server.first("service_status", "b2b_booking_id", bookingId) == null) return status("failed");
            JsonObject vehicle = server.first("vehicles", "b2b_booking_id", bookingId);
            if (vehicle == null) {
                vehicle = new JsonObject();
                vehicle.addProperty("id", String.valueOf(server.table("vehicles").size() + 1));
                vehicle.addProperty("b2b_booking_id", bookingId);
                vehicle.addProperty("payment_mode", "");
                vehicle.addProperty("paytm_status", "");
                server.table("vehicles").add(vehicle);
            }
            vehicle.addProperty("reg_no", str(request, "b2b_vehicle_no"));
            vehicle.addProperty("odo_reading", str(request, "b2b_odo_reading"));
            vehicle.addProperty("fuel_type", str(request, "b2b_variant"));
            vehicle.addProperty("tvs_vehicle_make", str(request, "b2b_tvs_make"));
            vehicle.addProperty("tvs_vehicle_model", str(request, "b2b_tvs_model"));
            vehicle.addProperty("tvs_document_type", str(request, "tvs_document_type"));
            vehicle.addProperty("avg_km_driven", str(request, "avg_km"));
            vehicle.addProperty("customer_voice", str(request, "customer_voice"));
            vehicle.addProperty("manufacture_year", str(request, "manufacture_year"));
            vehicle.addProperty("last_service_date", str(request, "last_service_date"));
            return success("results", one(vehicle));
        });
        // check_upload: the check-in report's photos (one item per photo) become the booking's
        // check-in row, and the booking is checked in.
        server.on("check_upload", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            String bookingId = str(request.getAsJsonArray().get(0), "b2b_booking_id");
            JsonObject status = server.first("service_status", "b2b_booking_id", bookingId);
            if (status == null) return status("failed");
            JsonObject checkin = new JsonObject();
            checkin.addProperty("b2b_checkin_id", String.valueOf(server.table("checkins").size() + 1));
            checkin.addProperty("b2b_booking_id", bookingId);
            int n = 0;
            for (JsonElement item : request.getAsJsonArray()) {
                if (!bookingId.equals(str(item, "b2b_booking_id")) || !"b2b_checkin_report".equals(str(item, "b2b_tbl_type"))
                        || str(item, "b2b_image").isEmpty()) {
                    return status("failed");
                }
                checkin.addProperty("b2b_image" + (++n), IMAGE_HOST + str(item, "b2b_image"));
            }
            server.table("checkins").add(checkin);
            status.addProperty("b2b_check_in_report", "1");
            return success("results", one(checkin));
        });
        // bill_description (setNewEstimate): the estimate becomes the booking's current estimate row,
        // its parts are kept with it, and the count of estimates sent goes up.
        server.on("bill_description", request -> {
            String bookingId = str(request, "b2b_booking_id");
            JsonObject status = server.first("service_status", "b2b_booking_id", bookingId);
            if (status == null || PartnerServer.parse(str(request, "b2b_price"), 0) <= 0) return status("failed");
            for (JsonElement old : server.where("estimates", "b2b_booking_id", bookingId)) {
                old.getAsJsonObject().addProperty("b2b_part_disable_flag", "0");
            }
            JsonObject estimate = new JsonObject();
            estimate.addProperty("b2b_des_id", String.valueOf(server.table("estimates").size() + 1));
            estimate.addProperty("b2b_booking_id", bookingId);
            estimate.addProperty("b2b_description", "Estimate");
            estimate.addProperty("b2b_amount", str(request, "b2b_price"));
            estimate.addProperty("b2b_quantity", "1");
            estimate.addProperty("b2b_total_amt", str(request, "b2b_price"));
            estimate.addProperty("b2b_tax_amount", str(request, "b2b_tax_amount"));
            estimate.addProperty("b2b_part_disable_flag", "1");
            JsonElement parts = request.getAsJsonObject().get("parts");
            estimate.add("parts", parts == null ? new JsonArray() : parts);
            server.table("estimates").add(estimate);
            status.addProperty("b2b_estimate_approval",
                    String.valueOf(PartnerServer.parse(str(status, "b2b_estimate_approval"), 0) + 1));
            status.addProperty("b2b_vehicle_at_garage", "1");
            return status("success");
        });
    }
}
