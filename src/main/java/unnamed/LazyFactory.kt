package unnamed

/**
 * Makes a value that is computed by the initializer on first access and then kept.
 */
object LazyFactory {

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
