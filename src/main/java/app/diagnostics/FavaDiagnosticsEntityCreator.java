/*
 * Recreates a diagnostics entity from a Parcel written in SafeParcel layout. createFromParcel
 * reads the object header to learn where the object ends, then reads tagged fields up to that
 * offset, keeps the ones it knows, and builds the entity from them.
 */
package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields missing from the parcel keep these defaults: zero for ids 1 and 3, null for id 2.
    int method = 0;
    String threadName = null;
    int line = 0;
    while (parcel.dataPosition() < end) {
      int field = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(field)) {
        case 1: {
          method = SafeParcelReader.readInt(parcel, field);
          break;
        }
        case 2: {
          threadName = SafeParcelReader.createString(parcel, field);
          break;
        }
        case 3: {
          line = SafeParcelReader.readInt(parcel, field);
          break;
        }
        default:
          // Unknown ids are skipped by their encoded length, so parcels that carry extra fields
          // still parse.
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FavaDiagnosticsEntity(method, threadName, line);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }
}
