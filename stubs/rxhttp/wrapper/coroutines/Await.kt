// Stand-in for RxHttp's coroutine result (RxHttp is not served): await() sends the request and
// suspends until its result is there.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
