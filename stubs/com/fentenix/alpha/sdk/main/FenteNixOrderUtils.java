package com.fentenix.alpha.sdk.main;

import android.util.Base64;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

// Stands in for the pay SDK's FenteNixOrderUtils. signvalue is the pay server's signed result:
// transdata=<urlencoded JSON>&sign=<urlencoded base64 SHA256withRSA signature of transdata>.
public class FenteNixOrderUtils {

    /** True only if the signature verifies with the base64 X.509 key and the result says paid (0). */
    public static boolean checkPayResult(String signvalue, String publicKey) {
        try {
            String data = null;
            String sign = null;
            for (String pair : signvalue.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("transdata")) {
                    data = URLDecoder.decode(kv[1], "UTF-8");
                } else if (kv.length == 2 && kv[0].equals("sign")) {
                    sign = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            if (data == null || sign == null) {
                return false;
            }
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(sign, Base64.DEFAULT))
                    && new JSONObject(data).optInt("result", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
