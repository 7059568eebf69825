package app.core;

/**
 * Hands out request-code bases. Callers use a base and the next codes after it (AccountEvents
 * uses base + 0 to base + 12), so each call reserves a block of 100 codes. Codes stay below 0xffff,
 * as FragmentActivity requires for startActivityForResult.
 */
public class RequestCodeGenerator {

    private static int nextBase = 1000;

    public static synchronized int nextRequestCode() {
        int code = nextBase;
        nextBase += 100;
        return code;
    }
}
