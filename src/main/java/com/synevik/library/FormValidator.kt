/*
 * Checks a form's entered values against its field definitions and reports one result to a
 * listener. setFields stores the fields and derives whether consent is required, so it should run
 * before validateAndNotify. Callers fill values, consent and department beforehand. Validation
 * runs input fields first, then consent, then department, and stops at the first failure, so the
 * listener hears either one problem or onValidated.
 */
package com.synevik.library

class FormValidator {
  
  private var listener: Listener? = null
  
  var department: String? = null
  
  val values: MutableMap<String, String?> = hashMapOf()
  
  private var items: List<FormField>? = null
  
  private var isConsentGiven = false
  
  private var isConsentRequired = false
  
  val fields: List<FormField>
    get() = items.orEmpty()
  
  fun setListener(listener: Listener) {
    this.listener = listener
  }
  
  fun putValue(key: String, value: String?) {
    this.values[key] = value
  }
  
  fun setConsentGiven(value: Boolean) {
    this.isConsentGiven = value
  }
  
  fun setFields(data: List<FormField>) {
    this.items = data
    // Takes the required flag from the first GDPR_CHECKBOX field; with no such field, consent is
    // not required.
    this.isConsentRequired = data.find { it.type == FormField.FieldType.GDPR_CHECKBOX }?.required ?: false
  }
  
  fun validateAndNotify() {
    // An empty field list passes at once, whatever the other state holds.
    if (fields.isEmpty()) {
      listener?.onValidated()
      return
    }
    
    val departmentPickerField = fields.find { it.type == FormField.FieldType.DEPARTMENT_PICKER }
    
    // Only INPUT fields are checked here; consent and department are handled after the loop.
    fields.filter { it.type != FormField.FieldType.DEPARTMENT_PICKER && it.type != FormField.FieldType.GDPR_CHECKBOX }.forEach {
      when (it.type) {
        FormField.FieldType.INPUT -> {
          // Values are looked up by the field's value property, so putValue keys must match that
          // property.
          val state = checkField(it, values[it.value])
          if (state != ValidationState.NONE) {
            listener?.onFieldInvalid(it, state)
            // Returning here skips the consent and department checks, so only the first invalid
            // input is reported.
            return
          }
        }
        else -> Unit
      }
    }
    
    if (!isConsentGiven && isConsentRequired) {
      listener?.onFieldRequired(FormField.FieldType.GDPR_CHECKBOX, ValidationState.REQUIRED)
      return
    }
    
    // The department is required only if a picker field exists and is itself marked required.
    if (departmentPickerField != null && department == null && departmentPickerField.required) {
      listener?.onFieldRequired(FormField.FieldType.DEPARTMENT_PICKER, ValidationState.REQUIRED)
      return
    }
    
    listener?.onValidated()
  }
  
  /**
   * A blank value is REQUIRED only for required fields, so an optional field with a pattern passes
   * when empty; a non-blank value fails with VALIDATION only if its pattern does not match.
   */
  private fun checkField(field: FormField, value: String?) = when {
    value.isNullOrBlank() -> if (field.required) ValidationState.REQUIRED
    else ValidationState.NONE
    
    field.pattern != null -> if (value != null && PatternMatcher(field.pattern).matches(value)) ValidationState.NONE
    else ValidationState.VALIDATION
    
    else -> ValidationState.NONE
  }
  
  interface Listener {
    fun onFieldRequired(type: FormField.FieldType, state: ValidationState)
    fun onFieldInvalid(field: FormField, state: ValidationState)
    fun onValidated()
  }
  
  enum class ValidationState {
    NONE,
    REQUIRED,
    VALIDATION
  }
}
