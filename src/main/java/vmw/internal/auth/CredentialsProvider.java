/*
 * Source of a GSS-API credential, configured through init with properties.
 */
package vmw.internal.auth;

import java.util.Properties;

import org.ietf.jgss.GSSCredential;

public interface CredentialsProvider {

    void init(Properties props);

    GSSCredential getCredentials();
}
