package ui.form.listeners

/** The style of one field's response in a form response (FormResponseState.fieldResponses). */
class FieldResponseState
