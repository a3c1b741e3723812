// Stand-in for the AICore SDK's preparation request (not served): the callback it reports to.
package com.google.android.gms.internal.aicore

class zzad(val callback: zzac)
