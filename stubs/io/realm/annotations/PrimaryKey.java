// Stand-in for io.realm.annotations.PrimaryKey of the Realm Java library: the field whose value
// identifies an object of its class; copyToRealmOrUpdate/insertOrUpdate replace the object with
// the same value.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
