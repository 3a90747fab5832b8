package unnamed;

/**
 * The view type that MapCollections declares for its cached field; nothing builds one yet.
 */
final class MapValuesView {
}
