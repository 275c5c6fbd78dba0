package stub;

import static stub.PartnerServer.one;
import static stub.PartnerServer.status;
import static stub.PartnerServer.str;
import static stub.PartnerServer.success;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Login, OTP, password and sign-up endpoints of the server stand-in. */
class LoginEndpoints {

    static void register(PartnerServer server) {
        // login_pass: the employee with that mobile number and password, with the shop's name.
        server.on("login_pass", request -> {
            JsonObject emp = server.first("employees", "b2b_emp_mobile_number", str(request, "b2b_emp_mobile_number"));
            if (emp == null || !str(emp, "b2b_password").equals(str(request, "b2b_password"))) {
                return status("incorrect");
            }
            return success("results", one(withShopName(server, emp)));
        });
        // login_send_otp: for a known mobile number, the OTP the app asked to send is kept and given back
        // as the one the user must type.
        server.on("login_send_otp", request -> {
            JsonObject emp = server.first("employees", "b2b_emp_mobile_number", str(request, "b2b_emp_mobile_number"));
            if (emp == null) return status("incorrect");
            emp.addProperty("b2b_for_pass_otp", str(request, "b2b_otp"));
            return success("results", one(withShopName(server, emp)));
        });
        // change_pass: the shop's employee gets the new password.
        server.on("change_pass", request -> {
            JsonObject emp = server.first("employees", "b2b_emp_id", str(request, "b2b_emp_id"));
            if (emp == null || !str(emp, "b2b_shop_id").equals(str(request, "b2b_shop_id"))) return status("failed");
            emp.addProperty("b2b_password", str(request, "b2b_password"));
            return status("success");
        });
        // onboard_load: the cities with their localities, and the services a garage can offer.
        server.on("onboard_load", request -> {
            JsonObject reply = success("results", server.table("cities"));
            reply.add("results2", server.table("services"));
            return reply;
        });
        // onboard_update: one row per service of the new garage; kept as its sign-up.
        server.on("onboard_update", request -> {
            if (!request.isJsonArray() || request.getAsJsonArray().size() == 0) return status("failed");
            for (JsonElement row : request.getAsJsonArray()) {
                if (str(row, "b2b_shop_name").isEmpty() || str(row, "b2b_phone").isEmpty()) return status("failed");
            }
            server.table("signups").addAll(request.getAsJsonArray());
            return status("success");
        });
    }

    static JsonObject withShopName(PartnerServer server, JsonObject emp) {
        JsonObject row = emp.deepCopy();
        JsonObject shop = server.first("shops", "b2b_shop_id", str(emp, "b2b_shop_id"));
        if (shop != null) row.addProperty("b2b_shop_name", str(shop, "b2b_shop_name"));
        return row;
    }
}
