// Stand-in for io.realm.RealmConfiguration (Realm's native library can't load on the JVM):
// names the in-memory store that Realm instances share.
package io.realm;

import io.realm.rx.RealmObservableFactory;

public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    /**
     * This stub keeps schemaVersion and deleteRealmIfMigrationNeeded but never reads them, so
     * unlike Realm there is no schema check and no migration.
     */
    final boolean deleteRealmIfMigrationNeeded;
    final RealmObservableFactory rxFactory;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        rxFactory = builder.rxFactory;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmObservableFactory rxFactory;

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder rxFactory(RealmObservableFactory factory) {
            this.rxFactory = factory;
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
