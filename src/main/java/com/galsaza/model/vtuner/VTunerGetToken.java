package com.galsaza.model.vtuner;

/**
 * The entry point of vTuner's token library, the native VTunerTokenJni that VTunerTokerItem loads. That library is not
 * in the repo and is not rebuilt: the method is declared as its caller uses it, and fails at run time without it.
 */
public class VTunerGetToken {

    public static native String getEncryptedToken(String password, String xml, String url, String userName,
            String keyFileXML, String keyId, String xmlLang);
}
