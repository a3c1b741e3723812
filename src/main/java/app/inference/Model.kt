package app.inference

/** A part of a turn's content. */
interface Part

/** One turn of a conversation: role 0 the user, 1 the model. */
class Turn(val role: Int, val parts: List<Part>)

/** One answer of the model. */
class Candidate(val content: Turn)

/** The answers to one request. */
class InferenceResult(val candidates: List<Candidate>)
