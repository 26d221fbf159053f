// Stand-in for the Realm database: its native engine cannot load on this JVM, so tables are kept as JSON in a file.
package io.realm.internal;

public class IOException extends RuntimeException {
}
