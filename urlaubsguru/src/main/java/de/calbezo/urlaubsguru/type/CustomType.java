/*
 * Binds GraphQL scalar type names to the Java classes that carry them: DateTime values travel as
 * java.util.Date and ID values as String.
 */
package de.calbezo.urlaubsguru.type;

import com.apollographql.apollo.api.ScalarType;

import java.util.Date;

public enum CustomType implements ScalarType {
  DATETIME {
    @Override
    public Class javaType() {
      return Date.class;
    }

    @Override
    public String typeName() {
      return "DateTime";
    }
  },

  ID {
    @Override
    public Class javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "ID";
    }
  },
}
