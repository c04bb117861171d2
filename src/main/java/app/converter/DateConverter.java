/*
 * Room converters between java.sql.Date and its epoch-millisecond Long; null passes through as
 * null both ways.
 */
package app.converter;

import androidx.room.TypeConverter;

import java.sql.Date;

public final class DateConverter {
  @TypeConverter
  public static Long toTimestamp(Date date) {
    return date == null ? null : date.getTime();
  }

  @TypeConverter
  public static Date fromTimestamp(Long value) {
    return value == null ? null : new Date(value);
  }
}
