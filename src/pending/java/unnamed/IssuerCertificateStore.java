/*
 * In-memory lookup of X.509 issuer certificates. The constructor groups the given certificates by
 * subject name. findIssuer takes the group named by a certificate's issuer and returns the first
 * member whose public key verifies the certificate's signature. Insertion order is kept, so among
 * several valid candidates the one given earliest wins. Equality and hash follow the grouped map.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertificateStore implements IssuerLookup {
    /**
     * Maps each subject X500Principal to the set of certificates with that subject.
     */
    public final LinkedHashMap issuersByPrincipal = new LinkedHashMap();

    public IssuerCertificateStore(X509Certificate... params) {
        int count = params.length;

        for (int i = 0; i < count; ++i) {
            X509Certificate cert = params[i];
            X500Principal principal = cert.getSubjectX500Principal();
            //noinspection unchecked
            Set<X509Certificate> certs = (Set<X509Certificate>) this.issuersByPrincipal.get(principal);
            // Certificates that share a subject share one set, and an identical certificate given
            // twice is stored once.
            if (certs == null) {
                certs = new LinkedHashSet(1);
                this.issuersByPrincipal.put(principal, certs);
            }

            certs.add(cert);
        }

    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        // The issuer name only narrows the candidates; the signature check decides.
        X500Principal issuer = certificate.getIssuerX500Principal();
        //noinspection unchecked
        Set<X509Certificate> issuerCerts = (Set<X509Certificate>) this.issuersByPrincipal.get(issuer);
        if (issuerCerts != null && issuerCerts.size() > 0) {
            Iterator<X509Certificate> iterator = issuerCerts.iterator();

            X509Certificate candidate;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                candidate = iterator.next();
                PublicKey publicKey = candidate.getPublicKey();

                try {
                    // verify throws when the signature does not match or cannot be checked, so any
                    // exception moves on to the next candidate. If no candidate verifies, null is
                    // returned.
                    certificate.verify(publicKey);
                    return candidate;
                } catch (Exception e) {
                    // not signed by this candidate, try the next one
                }
            } while (true);
        } else {
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return !(other instanceof IssuerCertificateStore) ?
                    false :
                    ((IssuerCertificateStore) other).issuersByPrincipal.equals(this.issuersByPrincipal);
        }
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
