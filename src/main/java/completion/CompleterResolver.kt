package completion

/** Starts the work that completes the completer; returns a tag for the future's text. */
fun interface CompleterResolver {
    fun attachCompleter(completer: ResultCompleter): Any?
}
