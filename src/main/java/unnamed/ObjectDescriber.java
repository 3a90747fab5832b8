package unnamed;

public final class ObjectDescriber {

    /**
     * Appends a summary description of the given object to the
     * specified string builder.
     * @param obj Object to describe.
     * @param sb String builder to write into.
     */
    public static void appendObjectSummary(final Object obj, final StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        }
        else {

            // Get the object's class name simple name
            String name = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the name falls back to the part
            // after the last dot of the full name.
            if (name == null || name.length() <= 0) {
                name = obj.getClass().getName();
                final int end = name.lastIndexOf('.');
                if (end > 0) {
                    name = name.substring(end + 1);
                }
            }

            sb.append(name);
            sb.append('{');
            // Output the identity hashcode; the closing brace is left off
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
}
