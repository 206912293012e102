package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for NodeBodyCreate. name and nodeType are required. The other eight properties are
 * optional and take the class's Kotlin defaults when their key is absent.
 */
public class NodeBodyCreateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NodeBodyCreate>() {
  /**
   * The order of these names fixes the indexes returned by selectName below and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "nodeType",
      "aspectNames",
      "properties",
      "permissions",
      "definition",
      "relativePath",
      "association",
      "secondaryChildren",
      "targets"
  )

  /**
   * Serves both required strings, name and nodeType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Unlike stringAdapter, the nullable adapters pass an explicit JSON null through as null instead
   * of throwing.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aspectNames")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "properties")

  private val nullablePermissionsBodyAdapter: JsonAdapter<PermissionsBody?> =
      moshi.adapter(PermissionsBody::class.java, emptySet(), "permissions")

  private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
      moshi.adapter(Definition::class.java, emptySet(), "definition")

  /**
   * This adapter is kept apart from stringAdapter because relativePath may be null while name and
   * nodeType may not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "relativePath")

  private val nullableNodeBodyCreateAssociationAdapter: JsonAdapter<NodeBodyCreateAssociation?> =
      moshi.adapter(NodeBodyCreateAssociation::class.java, emptySet(), "association")

  private val nullableListOfChildAssociationBodyAdapter: JsonAdapter<List<ChildAssociationBody>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildAssociationBody::class.java),
      emptySet(), "secondaryChildren")

  private val nullableListOfAssociationBodyAdapter: JsonAdapter<List<AssociationBody>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssociationBody::class.java),
      emptySet(), "targets")

  @Volatile
  private var constructorRef: Constructor<NodeBodyCreate>? = null

  /**
   * The capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "NodeBodyCreate" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NodeBodyCreate").append(')')
    }

  /**
   * Keys may come in any order, and a repeated key keeps its last value. Once an optional key has
   * been seen, its mask bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): NodeBodyCreate {
    var name: String? = null
    var nodeType: String? = null
    var aspectNames: List<String>? = null
    var properties: Map<String, Any>? = null
    var permissions: PermissionsBody? = null
    var definition: Definition? = null
    var relativePath: String? = null
    var association: NodeBodyCreateAssociation? = null
    var secondaryChildren: List<ChildAssociationBody>? = null
    var targets: List<AssociationBody>? = null
    // Every bit starts set, and each optional field that is read clears its own bit (2 to 9). A
    // set bit tells the synthetic constructor to use that parameter's default. Bits 0 and 1 belong
    // to name and nodeType, which have no default and are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped instead of failing, so extra fields are tolerated.
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here; an absent one fails after the
        // loop with missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // nodeType follows the same rule as name: a null here throws unexpectedNull rather than
        // missingProperty.
        1 -> nodeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeType",
            "nodeType", reader)
        2 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          // A field is marked present even when its JSON value is null, so an explicit null
          // overrides the default.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          properties = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          permissions = nullablePermissionsBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          definition = nullableDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          relativePath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          association = nullableNodeBodyCreateAssociationAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          secondaryChildren = nullableListOfChildAssociationBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          targets = nullableListOfAssociationBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
      }
    }
    // The required checks come after endObject, so the reader has consumed the whole object before
    // a missing name or nodeType is reported.
    reader.endObject()
    // All eight optional properties were present (bits 2 to 9 cleared), so no defaults are needed.
    if (mask0 == 0x3fc.inv()) {
      // This path calls the ordinary constructor, so no reflection is needed when every key was
      // present.
      return NodeBodyCreate(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
          aspectNames = aspectNames,
          properties = properties,
          permissions = permissions,
          definition = definition,
          relativePath = relativePath,
          association = association,
          secondaryChildren = secondaryChildren,
          targets = targets
      )
    }
    // Parameters left out of the JSON need their Kotlin defaults, which only the synthetic
    // constructor can apply. It takes the ten values, the bitmask and a marker. The constructor
    // is looked up once and cached, and a racing duplicate lookup is harmless.
    val localConstructor: Constructor<NodeBodyCreate> = this.constructorRef ?:
        NodeBodyCreate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Map::class.java, PermissionsBody::class.java, Definition::class.java,
        String::class.java, NodeBodyCreateAssociation::class.java, List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {

      // This assignment is not locked, so two threads may each look up and store an equal
      // constructor.
      this.constructorRef = it
    }
    // Required values are checked again here, so a missing one throws before any instance is
    // built. The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
        aspectNames,
        properties,
        permissions,
        definition,
        relativePath,
        association,
        secondaryChildren,
        targets,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NodeBodyCreate?) {
    // A null NodeBodyCreate is rejected; to write one, wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, and null values are passed to each adapter rather than
    // omitted.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nodeType")
    stringAdapter.toJson(writer, value_.nodeType)
    writer.name("aspectNames")
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
    writer.name("properties")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.properties)
    writer.name("permissions")
    nullablePermissionsBodyAdapter.toJson(writer, value_.permissions)
    writer.name("definition")
    nullableDefinitionAdapter.toJson(writer, value_.definition)
    writer.name("relativePath")
    nullableStringAdapter.toJson(writer, value_.relativePath)
    writer.name("association")
    nullableNodeBodyCreateAssociationAdapter.toJson(writer, value_.association)
    writer.name("secondaryChildren")
    nullableListOfChildAssociationBodyAdapter.toJson(writer, value_.secondaryChildren)
    writer.name("targets")
    nullableListOfAssociationBodyAdapter.toJson(writer, value_.targets)
    writer.endObject()
  }
}
