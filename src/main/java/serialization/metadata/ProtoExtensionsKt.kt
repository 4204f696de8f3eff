/*
 * Nullable wrappers around protobuf-lite extension access: the single form checks hasExtension
 * first, and the indexed form returns null when index is at or past the element count.
 */
package serialization.metadata

import protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? {
  return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionWithIndex(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): T? {
  return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
