package qrcode;

/**
 * Escapes a value placed between the tags of a QR code's text.
 */
public class QrTextEncoder {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
