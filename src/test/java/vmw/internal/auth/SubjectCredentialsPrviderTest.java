/*
 * Tests that getCredentials returns the GSSCredential found among the private credentials of the
 * Subject running the call. A Subject that holds only a password gives null, and so does a call
 * made with no Subject at all.
 */
package vmw.internal.auth;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

import org.ietf.jgss.GSSCredential;
import org.junit.Test;

public class SubjectCredentialsPrviderTest {

    private final CredentialsProvider provider = new SubjectCredentialsPrvider();

    private GSSCredential credentialsOf(Subject subject) {
        // Subject.doAs runs getCredentials with that Subject bound to the access-control context.
        return Subject.doAs(subject, (PrivilegedAction<GSSCredential>) provider::getCredentials);
    }

    @Test
    public void getCredentialsGivesTheSubjectsGssCredential() {
        // The Subject's credential set asks only for its hash code.
        GSSCredential credential = (GSSCredential) Proxy.newProxyInstance(GSSCredential.class.getClassLoader(),
                new Class[] {GSSCredential.class}, (p, m, a) -> 0);
        Subject kerberos = new Subject();
        kerberos.getPrivateCredentials().add(credential);
        Subject withPassword = new Subject();
        withPassword.getPrivateCredentials().add("password");

        assertSame(credential, credentialsOf(kerberos));
        assertNull(credentialsOf(withPassword));
        // Called outside any doAs, there is no Subject to search.
        assertNull(provider.getCredentials());
    }
}
