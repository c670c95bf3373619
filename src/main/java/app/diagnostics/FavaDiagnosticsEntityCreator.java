package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import wm.a_2;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = a_2.J(parcel);
    // Fields missing from the parcel keep these defaults, 0 and null.
    int method = 0;
    String threadName = null;
    int line = 0;
    while (parcel.dataPosition() < end) {
      int field = a_2.A(parcel);
      // Ids 1, 2 and 3 map to method, threadName and line. Any other id takes the default branch.
      switch (a_2.u(field)) {
        case 1: {
          method = a_2.C(parcel, field);
          break;
        }
        case 2: {
          threadName = a_2.o(parcel, field);
          break;
        }
        case 3: {
          line = a_2.C(parcel, field);
          break;
        }
        default:
          a_2.I(parcel, field);
      }
    }
    a_2.t(parcel, end);
    return new FavaDiagnosticsEntity(method, threadName, line);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }
}
