/*
 * Supplies a secret string; SecureInputDelegate implements it by returning its RSA-encrypted
 * input.
 */
package app.core;

public interface SecretSource {
    String getSecret();
}
