// Stand-in for com.google.android.gms.common.internal.PendingResultUtil of Play services base (not served):
// only its ResultConverter, which turns an API Result into a value.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Result;

public class PendingResultUtil {
    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }
}
