// Stand-in for io.realm.RealmConfiguration of the Realm Java library (in-memory, see RealmStore):
// names the Realm; Realms of the same name share their data.
package io.realm;

/**
 * Holds only a file name and the delete-if-migration-needed flag; Realm's own class also keeps a
 * directory, schema version and encryption key.
 */
public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality here compares only those two settings, where Realm's class also compares
        // directory, schema version and key.
        return obj instanceof RealmConfiguration
                && realmFileName.equals(((RealmConfiguration) obj).realmFileName)
                && deleteRealmIfMigrationNeeded == ((RealmConfiguration) obj).deleteRealmIfMigrationNeeded;
    }

    @Override
    public int hashCode() {
        return realmFileName.hashCode();
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
