// Stands in for the ironSource SDK (com.ironsource.sdk): the error a failed download reports.
package com.ironsource.sdk.g;

public class e_2 {
}
