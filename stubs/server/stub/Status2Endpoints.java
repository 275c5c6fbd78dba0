package stub;

import static stub.PartnerServer.parse;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The later service-status stages of the server stand-in: delivery, payment, QR, feedback, RNR SMS,
 * the itemised estimate's parts and the inspection checklist. They work on the booking state that
 * StatusEndpoints keeps and answers in load_serv_status: service_status, estimates (the current one,
 * b2b_part_disable_flag "1", holds the parts bill_description posted), deliveries and vehicles.
 */
class Status2Endpoints {

    static void register(PartnerServer server) {
        // ready_final: one row per delivery photo; the booking becomes ready with that bill and date,
        // and the photos become its delivery row.
        server.on("ready_final", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            JsonArray rows = request.getAsJsonArray();
            JsonObject state = state(server, str(rows.get(0), "b2b_booking_id"));
            if (state == null || parse(str(rows.get(0), "b2b_bill_amount"), 0) <= 0) return status("failed");
            state.addProperty("b2b_vehicle_ready", "1");
            state.addProperty("b2b_bill_amount", str(rows.get(0), "b2b_bill_amount"));
            state.addProperty("b2b_date_of_delivery", str(rows.get(0), "b2b_date_of_delivery"));
            JsonObject delivery = new JsonObject();
            delivery.addProperty("b2b_ready_for_delivery_id", String.valueOf(server.table("deliveries").size() + 1));
            delivery.addProperty("b2b_booking_id", str(state, "b2b_booking_id"));
            delivery.addProperty("b2b_bill_amount", str(rows.get(0), "b2b_bill_amount"));
            for (int i = 0; i < 3; i++) {
                delivery.addProperty("b2b_image" + (i + 1), i < rows.size() ? StatusEndpoints.IMAGE_HOST + str(rows.get(i), "b2b_image") : "");
            }
            delivery.addProperty("isPaytmLinkChecked", str(rows.get(0), "isPaytmLinkChecked"));
            server.table("deliveries").add(delivery);
            return status("success");
        });
        // payment_mode: the modes a customer can pay by.
        server.on("payment_mode", request -> success("result", server.table("payment_modes")));
        // capture_payment_mode: a known mode is recorded once for the booking with its reference;
        // a second capture answers "exists".
        server.on("capture_payment_mode", request -> {
            JsonObject vehicle = server.first("vehicles", "b2b_booking_id", str(request, "b2b_booking_id"));
            if (vehicle == null || server.first("payment_modes", "payment_mode", str(request, "payment_mode")) == null) {
                return status("failed");
            }
            if (!str(vehicle, "payment_mode").isEmpty()) return status("exists");
            vehicle.addProperty("payment_mode", str(request, "payment_mode"));
            vehicle.addProperty("reference_id", str(request, "reference_id"));
            return status("success");
        });
        // sendPaytmLinkagain: a ready booking that is not paid gets its payment link sent again.
        server.on("sendPaytmLinkagain", request -> {
            JsonObject state = state(server, str(request, "b2b_booking_id"));
            JsonObject vehicle = server.first("vehicles", "b2b_booking_id", str(request, "b2b_booking_id"));
            if (state == null || !"1".equals(str(state, "b2b_vehicle_ready"))
                    || (vehicle != null && !str(vehicle, "payment_mode").isEmpty())) {
                return status("failed");
            }
            JsonObject link = new JsonObject();
            link.addProperty("b2b_booking_id", str(state, "b2b_booking_id"));
            link.addProperty("amount", str(state, "b2b_bill_amount"));
            server.table("payment_links").add(link);
            return status("success");
        });
        // getrazorQr: a QR code for the booking's amount; its image is stored on the image host.
        server.on("getrazorQr", request -> {
            String id = str(request, "b2b_booking_id");
            if (server.first("leads", "b2b_booking_id", id) == null || parse(str(request, "amount"), 0) <= 0) {
                return status("failed");
            }
            String name = "qr_" + id + ".png";
            server.uploads.put(name, qrImage(id + ":" + str(request, "amount")));
            JsonObject qr = new JsonObject();
            qr.addProperty("id", "qr_" + id);
            qr.addProperty("entity", "qr_code");
            qr.addProperty("name", str(request, "customerName"));
            qr.addProperty("usage", "single_use");
            qr.addProperty("type", "upi_qr");
            qr.addProperty("image_url", "http://images.example/" + name);
            qr.addProperty("payment_amount", parse(str(request, "amount"), 0) * 100);
            qr.addProperty("fixed_amount", true);
            qr.addProperty("description", "Booking " + id);
            qr.addProperty("status", "active");
            qr.add("notes", new JsonArray());
            qr.add("tax_invoice", new JsonArray());
            server.table("qr_codes").add(qr);
            return qr;
        });
        // submitFeedbackReason: a known reason is kept on the booking with its date, time ("H:m",
        // answered back as "HH: mm: ss") and remarks.
        server.on("submitFeedbackReason", request -> {
            JsonObject state = state(server, str(request, "b2b_booking_id"));
            if (state == null || server.first("feedback_reasons", "reasons", str(request, "b2b_feedback_reason")) == null) {
                return status("failed");
            }
            String time = str(request, "b2b_feedback_time");
            String[] hm = time.split(":");
            state.addProperty("feedback_reason", str(request, "b2b_feedback_reason"));
            state.addProperty("feedback_date", str(request, "b2b_feedback_date"));
            state.addProperty("feedback_time", hm.length == 2
                    ? String.format(Locale.ROOT, "%02d: %02d: 00", parse(hm[0], 0), parse(hm[1], 0)) : "00: 00: 00");
            state.addProperty("feedback_remarks", str(request, "other_reason"));
            return status("success");
        });
        // sendrnrsms: the shop's lead's customer gets the "rang, no response" SMS.
        server.on("sendrnrsms", request -> {
            JsonObject lead = HomeEndpoints.lead(server, request);
            if (lead == null) return status("failed");
            JsonObject sms = new JsonObject();
            sms.addProperty("kind", "rnr");
            sms.addProperty("b2b_booking_id", str(lead, "b2b_booking_id"));
            sms.addProperty("phone", str(lead, "b2b_cust_phone"));
            server.table("sms").add(sms);
            JsonObject results = new JsonObject();
            results.addProperty("b2b_booking_id", str(lead, "b2b_booking_id"));
            results.addProperty("b2b_shop_id", str(lead, "b2b_shop_id"));
            JsonObject reply = status("success");
            reply.add("results", results);
            return reply;
        });
        // tvs_spare_parts_sel: the items of the booking's current estimate, and its booked service as
        // labour at the garage's rate for that service.
        server.on("tvs_spare_parts_sel", request -> {
            JsonObject lead = HomeEndpoints.lead(server, request);
            if (lead == null) return status("failed");
            String id = str(lead, "b2b_booking_id");
            JsonObject shop = server.first("shops", "b2b_shop_id", str(lead, "b2b_shop_id"));
            JsonArray labour = new JsonArray();
            for (JsonElement rate : server.where("labour_rates", "service_type", str(lead, "b2b_service_type"))) {
                if (shop != null && str(rate, "vehicle_type").equals(str(shop, "b2b_vehicle_type"))) {
                    JsonObject row = rate.getAsJsonObject().deepCopy();
                    row.addProperty("b2b_booking_id", id);
                    labour.add(row);
                }
            }
            JsonArray items = new JsonArray();
            JsonObject estimate = currentEstimate(server, id);
            JsonArray parts = estimate == null ? new JsonArray() : parts(estimate);
            for (int i = 0; i < parts.size(); i++) {
                JsonElement part = parts.get(i);
                int amount = parse(str(part, "amount"), 0);
                int quantity = parse(str(part, "quantity"), 1);
                JsonObject item = new JsonObject();
                item.addProperty("b2b_des_id", partId(estimate, i));
                item.addProperty("b2b_booking_id", id);
                item.addProperty("b2b_description", str(part, "part_description"));
                item.addProperty("b2b_amount", String.valueOf(amount));
                item.addProperty("b2b_quantity", String.valueOf(quantity));
                item.addProperty("b2b_total_amt", String.valueOf(amount * quantity));
                item.addProperty("item_code", str(part, "item_code"));
                item.addProperty("igst", parse(str(part, "igst"), 0));
                item.addProperty("item_type", str(part, "item_type"));
                items.add(item);
            }
            JsonObject reply = success("result", items);
            reply.add("result1", labour);
            return reply;
        });
        // tvs_spare_parts: the parts and labour of that vehicle type whose description holds the term.
        server.on("tvs_spare_parts", request -> {
            String term = str(request, "term").trim().toLowerCase(Locale.ROOT);
            JsonArray parts = new JsonArray();
            for (JsonElement part : server.where("spare_parts", "vehicle_type", str(request, "vehicle_type"))) {
                if (!term.isEmpty() && str(part, "item_description").toLowerCase(Locale.ROOT).contains(term)) parts.add(part);
            }
            return success("parts", parts);
        });
        // tvs_spare_parts_delete: the current estimate's items with those ids are removed.
        server.on("tvs_spare_parts_delete", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            for (JsonElement row : request.getAsJsonArray()) {
                JsonObject removed = null;
                for (JsonElement e : server.where("estimates", "b2b_part_disable_flag", "1")) {
                    JsonArray parts = parts(e.getAsJsonObject());
                    for (int i = 0; i < parts.size() && removed == null; i++) {
                        if (partId(e.getAsJsonObject(), i).equals(str(row, "b2b_des_id"))) removed = parts.remove(i).getAsJsonObject();
                    }
                }
                if (removed == null) return status("failed");
            }
            return status("success");
        });
        // tvsCheckList: the check points for that vehicle type grouped by parameter, each with the
        // booking's earlier answer.
        server.on("tvsCheckList", request -> {
            String id = str(request, "b2b_booking_id");
            if (state(server, id) == null) return status("failed");
            JsonArray groups = new JsonArray();
            for (JsonElement item : server.where("checklist_items", "vehicle_type", str(request, "vehicle_type"))) {
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (str(g, "parameter_name").equals(str(item, "parameter_name"))) group = g.getAsJsonObject();
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("parameter_name", str(item, "parameter_name"));
                    group.add("reason_list", new JsonArray());
                    groups.add(group);
                }
                JsonObject answer = null;
                for (JsonElement a : server.where("checklist_answers", "b2b_booking_id", id)) {
                    if (str(a, "check_list_id").equals(str(item, "id"))) answer = a.getAsJsonObject();
                }
                JsonObject reason = new JsonObject();
                reason.addProperty("id", str(item, "id"));
                reason.addProperty("b2b_booking_id", id);
                reason.addProperty("flag", "0");
                reason.addProperty("veh_type", str(item, "vehicle_type"));
                reason.addProperty("reason", str(item, "reason"));
                reason.addProperty("mandatory_parameter", str(item, "mandatory_parameter"));
                reason.addProperty("radio_type", answer == null ? "" : str(answer, "radio_type"));
                reason.addProperty("remarks", answer == null ? "" : str(answer, "remarks"));
                for (int i = 1; i <= 5; i++) {
                    reason.addProperty("reference_img_" + i, answer == null ? "" : str(answer, "ref_img_" + i));
                }
                group.getAsJsonArray("reason_list").add(reason);
            }
            return success("checkList", groups);
        });
        // tvsReasonSubmit: every answer must name a known check point of the booking and a rating
        // 1-3, and a red one needs remarks and a photo; the answers are kept and the inspection is done.
        server.on("tvsReasonSubmit", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            JsonObject state = state(server, str(request.getAsJsonArray().get(0), "b2b_booking_id"));
            if (state == null) return status("failed");
            for (JsonElement answer : request.getAsJsonArray()) {
                String rating = str(answer, "radio_type");
                if (server.first("checklist_items", "id", str(answer, "check_list_id")) == null
                        || !(rating.equals("1") || rating.equals("2") || rating.equals("3"))
                        || (rating.equals("1") && (str(answer, "remarks").isEmpty() || str(answer, "ref_img_1").isEmpty()))) {
                    return status("failed");
                }
            }
            String id = str(state, "b2b_booking_id");
            for (JsonElement old : server.where("checklist_answers", "b2b_booking_id", id)) {
                server.table("checklist_answers").remove(old);
            }
            server.table("checklist_answers").addAll(request.getAsJsonArray());
            state.addProperty("inspection_complete_flg", "1");
            return status("success");
        });
    }

    /** The booking's status row, or null for a booking without one. */
    static JsonObject state(PartnerServer server, String bookingId) {
        return server.first("service_status", "b2b_booking_id", bookingId);
    }

    /** The booking's current estimate (the one not disabled by a later one), or null. */
    static JsonObject currentEstimate(PartnerServer server, String bookingId) {
        JsonObject current = null;
        for (JsonElement e : server.where("estimates", "b2b_booking_id", bookingId)) {
            if ("1".equals(str(e, "b2b_part_disable_flag"))) current = e.getAsJsonObject();
        }
        return current;
    }

    static JsonArray parts(JsonObject estimate) {
        JsonElement parts = estimate.get("parts");
        return parts != null && parts.isJsonArray() ? parts.getAsJsonArray() : new JsonArray();
    }

    /**
     * A saved item's id: the id it was posted with, or else its estimate's id and its place, kept
     * on the item from then on.
     */
    static String partId(JsonObject estimate, int index) {
        JsonObject part = parts(estimate).get(index).getAsJsonObject();
        if (str(part, "part_b2b_id").isEmpty()) part.addProperty("part_b2b_id", str(estimate, "b2b_des_id") + "-" + (index + 1));
        return str(part, "part_b2b_id");
    }

    /** A QR-like PNG: 21 x 21 modules with three finder squares, the rest set from the text's hash. */
    static byte[] qrImage(String text) {
        int size = 21, scale = 6;
        BufferedImage image = new BufferedImage(size * scale, size * scale, BufferedImage.TYPE_INT_RGB);
        long seed = text.hashCode();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean dark;
                int fx = x < 7 ? x : x >= size - 7 ? x - (size - 7) : -1;
                int fy = y < 7 ? y : y >= size - 7 ? y - (size - 7) : -1;
                if (fx >= 0 && fy >= 0 && !(x >= size - 7 && y >= size - 7)) {
                    int ring = Math.min(Math.min(fx, 6 - fx), Math.min(fy, 6 - fy));
                    dark = ring != 1;
                } else {
                    seed = seed * 6364136223846793005L + 1442695040888963407L;
                    dark = (seed >>> 63) == 0;
                }
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
