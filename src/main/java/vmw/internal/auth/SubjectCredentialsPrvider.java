/*
 * Supplies a GSS credential taken from the JAAS Subject bound to the current access control
 * context. init ignores its properties, and getSubject is the hook that decides where the Subject
 * comes from.
 */
package vmw.internal.auth;

import java.security.AccessController;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

import org.ietf.jgss.GSSCredential;

public class SubjectCredentialsPrvider implements CredentialsProvider {

    @Override
    public void init(Properties props) {
    }

    @Override
    public GSSCredential getCredentials() {
        Subject current = getSubject();
        if (current != null) {
            Set gssCredsSet = current.getPrivateCredentials(GSSCredential.class);
            // If several GSSCredentials are present, the first one the set's iterator yields is
            // returned. No Subject or an empty set gives null.
            if (gssCredsSet != null && gssCredsSet.size() > 0) {
                return (GSSCredential) gssCredsSet.iterator().next();
            }
        }
        return null;
    }

    /**
     *  Calls {@link Subject#getSubject(java.security.AccessControlContext)}. Can be overridden independently on how to obtain a Subject.
     *  @return {@link Subject#getSubject(java.security.AccessControlContext)}
     */
    protected Subject getSubject() {
        return Subject.getSubject(AccessController.getContext());
    }

}
