/*
 * Retrofit GET to /v1/vip_page, delivering a MemberBean through an RxJava Observable.
 */
package velbeto.fandine.api

import velbeto.fandine.model.MemberBean
import io.reactivex.Observable
import retrofit2.http.GET

interface MemberApiService {
    @GET("/v1/vip_page")
    fun getMemberInfo(): Observable<MemberBean>
}
