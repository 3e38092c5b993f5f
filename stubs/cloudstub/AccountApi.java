/*
 * Stand-in for the vendor's cloud: login and the app's general calls.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountApi {

    static void register(CloudServer server) {
        server.route("/user/login", request -> {
            String oss = AccountCentreApi.login(server, request);
            if (oss != null) {
                return oss;
            }
            CloudState.Account account = server.state.accounts.get(request.param("userName"));
            if (account == null || !account.password.equals(request.param("password"))) {
                return new JSONObject().put("result", 0).put("msg", "Wrong user name or password").toString();
            }
            JSONObject user = new JSONObject().put("id", account.id).put("accountName", account.accountName)
                    .put("company", account.company).put("counrty", account.country);
            JSONArray plants = new JSONArray();
            for (CloudState.Plant plant : account.plants) {
                plants.put(new JSONObject().put("plantId", plant.plantId).put("plantName", server.state.plantState.plant(plant).plantName));
            }
            return new JSONObject().put("result", 1)
                    .put("obj", new JSONObject().put("user", user).put("plants", plants)).toString();
        });
        server.route("/app/serverList", request ->
                new JSONObject().put("Demo server", server.url()).toString());
        server.route("/app/privacyPolicy", request -> new JSONObject().put("result", 1).put("obj", new JSONObject()
                .put("webUrl", server.url() + "/app/privacy.html?language=" + request.param("language"))).toString());
        server.route("/app/privacy.html", request -> "<html><body><h1>"
                + ("0".equals(request.param("language")) ? "隐私政策" : "Privacy policy") + "</h1></body></html>");
    }
}
