/* Part of the stub report server (see StubServer): login of the report app. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class LoginApi {

    static void register(StubServer server) {
        server.on("api/sm/appLogin", req -> login(req, server.data().setting("desKey", "")));
    }

    /**
     * The account and password arrive DES-encrypted (ECB, PKCS5 padding, Base64) under the shared
     * key; a known account with its password gets the user's LoginBean, anything else an error.
     */
    static Map<String, Object> login(Req req, String desKey) throws ApiError {
        String account = decrypt(req.required("account"), desKey);
        String pwd = decrypt(req.required("pwd"), desKey);
        Data.User user = req.data.userByAccount(account);
        if (user == null) {
            throw new ApiError("1002", "用户不存在");
        }
        if (!user.password.equals(pwd)) {
            throw new ApiError("1002", "用户名或密码错误");
        }
        List<Map<String, String>> menuList = new ArrayList<>();
        for (Data.Menu m : req.data.menus) {
            if (user.menu.contains(m.menuId)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("menuId", m.menuId);
                item.put("menuName", m.menuName);
                menuList.add(item);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", user.token);
        bean.put("userType", user.userType);
        bean.put("menuList", menuList);
        return bean;
    }

    static String decrypt(String base64, String key) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("1002", "账号或密码无法识别");
        }
    }
}
